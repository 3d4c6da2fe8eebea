/*
 * Detects shakes from the accelerometer and forwards them to one OnShakeListener. register and
 * unregister attach this object to the SensorManager. enabled pauses callbacks without
 * unregistering.
 */
package com.dormelin.ixdarix.util;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class Shake implements SensorEventListener {

    public boolean enabled = true;

    public OnShakeListener listener;
    public SensorManager sensorManager;

    public Shake(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    public void unregister() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
    }

    public void register() {
        if (sensorManager != null) {
            Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            // Without an accelerometer nothing is registered, and no shake is ever reported.
            if (sensor != null) {
                // SENSOR_DELAY_GAME delivers samples at a high rate, so one physical shake can
                // fire onShake several times.
                sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
            }
        }
    }

    public void setOnShakeListener(OnShakeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (enabled && listener != null) {
            float[] values = event.values;
            float x = values[0];
            float y = values[1];
            float z = values[2];
            // Any one axis above 19 m/s² counts as a shake. Gravity adds about 9.8 to an axis at
            // rest, so x = 20.5 fires while x = 12 does not.
            if (Math.abs(x) > 19.0F || Math.abs(y) > 19.0F || Math.abs(z) > 19.0F) {
                listener.onShake();
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    public interface OnShakeListener {
        void onShake();
    }
}
