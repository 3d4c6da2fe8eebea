/*
 * Watches the default accelerometer and reports a shake whenever any axis of a sample is past a
 * fixed magnitude. The caller builds an instance through create, then pairs startListening with
 * stopListening, either directly or through bindToLifecycle. Each sample goes from the
 * SensorManager into onSensorChanged, which calls the listener. Devices with no accelerometer get
 * a null sensor, and then both start and stop return false and do nothing.
 */
package com.dormelin.ixdarix.core.shake

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import kotlin.math.abs

/**
 * The constructor is private, so instances are built through create.
 */
class Shaker private constructor(context: Context, private val listener: OnShakerListener) :
    SensorEventListener {

    private val sensorManager: SensorManager =
        context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    /**
     * This is null on devices without an accelerometer, and the start and stop methods check it.
     */
    private val sensor: Sensor? = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
    private var enabled = true

    companion object {
        fun create(context: Context, onShakerListener: OnShakerListener): Shaker {
            return Shaker(context, onShakerListener)
        }
    }

    override fun onSensorChanged(event: SensorEvent) {
        if (!enabled) return

        val x = event.values[0]
        val y = event.values[1]
        val z = event.values[2]
        // The values are in m/s² and include gravity. For example, the sample (0, 9.8, 20.5) fires
        // because |20.5| > 19, while (0, 9.8, 0) does not fire. Every sample past the threshold
        // calls onShake, so one vigorous shake can fire several times.
        val threshold = 19
        if (abs(x) > threshold || abs(y) > threshold || abs(z) > threshold) {
            listener.onShake()
        }
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
        // Ignore
    }

    /**
     * Returns false, without registering, when the device has no accelerometer.
     */
    fun startListening(): Boolean {
        if (sensor != null) {
            // SENSOR_DELAY_GAME asks for a fairly high sample rate, so onSensorChanged runs often
            // while registered.
            sensorManager.registerListener(
                this,
                sensor,
                SensorManager.SENSOR_DELAY_GAME
            )
            return true
        }
        return false
    }

    /**
     * Returns true whenever an accelerometer exists, even if the listener was never registered.
     */
    fun stopListening(): Boolean {
        if (sensor != null) {
            sensorManager.unregisterListener(this, sensor)
            return true
        }
        return false
    }
}
