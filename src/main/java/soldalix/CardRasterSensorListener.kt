/*
 * Turns device tilt into raster updates for a card. Accelerometer and magnetometer readings are
 * combined into an orientation, and its roll in whole degrees becomes either a frame step for
 * onRasterFrameChanged or an alpha for onRasterAlphaChanged, chosen by rasterMode. Callers set
 * rasterMode and gradientRange and pair registerSensors with unregisterSensors.
 */
package soldalix

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import app.tarot.spread.RasterAlphaUpdate
import app.tarot.spread.RasterFrameUpdate
import com.ixdarix.lib.tarot.view.tarot.CardRasterMode
import kotlin.math.abs
import kotlin.math.min

class CardRasterSensorListener(
    context: Context,
    private val onRasterAlphaChanged: RasterAlphaUpdate,
    private val onRasterFrameChanged: RasterFrameUpdate
) : SensorEventListener {

    /**
     * The service or either sensor may be absent; registration then skips it and no events for it
     * arrive.
     */
    private val sensorManager: SensorManager? =
        context.getSystemService(Context.SENSOR_SERVICE) as? SensorManager
    private val accelerometer: Sensor? = sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
    private val magnetometer: Sensor? = sensorManager?.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)
    var gradientRange = 0
    var rasterMode: CardRasterMode = CardRasterMode.NONE
    /**
     * Holds the last whole-degree index and is shared by all modes, so a callback fires only when
     * the index changes.
     */
    var lastRasterIndex = 0

    fun unregisterSensors() {
        sensorManager?.apply {
            accelerometer?.let { unregisterListener(this@CardRasterSensorListener, it) }
            magnetometer?.let { unregisterListener(this@CardRasterSensorListener, it) }
        }
    }

    fun registerSensors() {
        sensorManager?.apply {
            accelerometer?.let {
                // The sampling period is in microseconds, so 100000 asks for about ten readings
                // per second.
                registerListener(
                    this@CardRasterSensorListener,
                    it,
                    100000
                )
            }
            magnetometer?.let {
                registerListener(
                    this@CardRasterSensorListener,
                    it,
                    100000
                )
            }
        }
    }

    /**
     * Latest reading of each sensor, kept between events because each event carries only one of
     * them.
     */
    private val gravity = FloatArray(3)
    private val geomagnetic = FloatArray(3)
    private val orientation = FloatArray(3)

    override fun onSensorChanged(event: SensorEvent?) {
        val ev = event
        if (ev == null) return
        // Events in NONE mode are dropped before their readings are stored.
        if (rasterMode == CardRasterMode.NONE) return
        when (ev.sensor.type) {
            Sensor.TYPE_ACCELEROMETER -> ev.values.copyInto(this.gravity)
            Sensor.TYPE_MAGNETIC_FIELD -> ev.values.copyInto(this.geomagnetic)
            else -> return
        }
        val inR = FloatArray(9)
        // getRotationMatrix returns false when it cannot build a matrix, for example before both
        // arrays hold readings, and then nothing is reported.
        if (SensorManager.getRotationMatrix(inR, null, gravity, geomagnetic)) {
            SensorManager.getOrientation(inR, orientation)
            // orientation[2] is roll in radians, so this runs from -180 to 180 degrees.
            val roll = Math.toDegrees(orientation[2].toDouble()).toFloat()
            when (rasterMode) {
                CardRasterMode.FRAME -> {
                    // Example: roll -47.6 gives index 47; with gradientRange 10, progress is 4.7
                    // truncated to 4, so tilting either way gives the same frames.
                    val rasterIndex = abs(roll).toInt()
                    if (lastRasterIndex == rasterIndex) {
                        // nothing to do
                    } else {
                        lastRasterIndex = rasterIndex
                        val progress = (rasterIndex.toFloat()/gradientRange).toInt()
                        onRasterFrameChanged(progress)
                    }
                }
                CardRasterMode.FRAME_START_FROM_MIDDLE -> {
                    // The sign is kept, so the two tilt directions step opposite ways: roll -47.6
                    // gives -47 and, with gradientRange 10, progress -4, since toInt truncates
                    // toward zero.
                    val rasterIndex = roll.toInt()
                    if (lastRasterIndex == rasterIndex) {
                        // nothing to do
                    } else {
                        lastRasterIndex = rasterIndex
                        val progress = (rasterIndex.toFloat()/gradientRange).toInt()
                        onRasterFrameChanged(progress)
                    }
                }
                CardRasterMode.GRADIENT -> {
                    var rasterIndex = abs(roll).toInt()
                    // Past gradientRange degrees every tilt clamps to the same index, so further
                    // tilt sends no updates.
                    if (rasterIndex > gradientRange) rasterIndex = gradientRange
                    if (lastRasterIndex == rasterIndex) {
                        // nothing to do
                    } else {
                        lastRasterIndex = rasterIndex
                        // Alpha falls linearly from 255 when flat to 0 at gradientRange degrees:
                        // with gradientRange 30 and roll 15, (1 - 0.5) * 255 = 127.5, reported as
                        // 127.
                        val alpha = (1f - min(rasterIndex, gradientRange).toFloat() / gradientRange) * 255
                        onRasterAlphaChanged(alpha.toInt())
                    }
                }
                CardRasterMode.NONE -> {
                }
            }
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

}
