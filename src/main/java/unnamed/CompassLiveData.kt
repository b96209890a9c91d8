/*
 * Publishes the device heading in degrees while observed. The rotation vector sensor is registered
 * in onActive and dropped in onInactive, and each reading becomes a rotation matrix, then
 * orientation angles, then the azimuth in degrees.
 */
package unnamed

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import androidx.lifecycle.LiveData

/**
 * The device's heading in degrees (azimuth, 0 = north) while observed, from the rotation vector
 * sensor; without that sensor it stays without a value.
 */
class CompassLiveData(context: Context?) : LiveData<Float>(), SensorEventListener {
    private val sensorManager = context?.getSystemService(Context.SENSOR_SERVICE) as SensorManager?
    private val rotationMatrix = FloatArray(9)
    private val orientation = FloatArray(3)

    override fun onActive() {
        // Without a context or a rotation vector sensor, nothing is registered and no value is
        // ever posted.
        val sensor = sensorManager?.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR) ?: return
        sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI)
    }

    override fun onInactive() {
        sensorManager?.unregisterListener(this)
    }

    override fun onSensorChanged(event: SensorEvent) {
        SensorManager.getRotationMatrixFromVector(rotationMatrix, event.values)
        SensorManager.getOrientation(rotationMatrix, orientation)
        // The azimuth comes in radians from -π to π, so values run from -180 to 180; -π/2 gives
        // -90.
        value = Math.toDegrees(orientation[0].toDouble()).toFloat()
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}
}
