package ch.admin.meteoswiss.shared.general

import com.snapchat.djinni.NativeObjectManager

import java.util.concurrent.atomic.AtomicBoolean

/**
 * Handles conversions to the Swiss coordinate system CH1903
 */
abstract class CoordinateHelper {
    companion object {
        /**
         * Converts a WSG84 position to a CH1903 position
         * @param lat The latitude in WGS84
         * @param lon The longitude in WGS84
         * @return The position in CH1903
         */
        @JvmStatic
        fun getPositionCh1903FromWgs84(lat: Double, lon: Double): ArrayList<Float> {
            // swisstopo's approximate formulas, in units of 10000" from Bern; the result is [E, N]
            val phi = (lat * 3600 - 169028.66) / 10000
            val lambda = (lon * 3600 - 26782.5) / 10000
            val east = 600072.37 + 211455.93 * lambda - 10938.51 * lambda * phi - 0.36 * lambda * phi * phi - 44.54 * lambda * lambda * lambda
            val north = 200147.07 + 308807.95 * phi + 3745.25 * lambda * lambda + 76.63 * phi * phi - 194.56 * lambda * lambda * phi + 119.79 * phi * phi * phi
            return arrayListOf(east.toFloat(), north.toFloat())
        }

        /**
         * Converts a CH1903 position to a WSG84 position
         * @param x The x-coordinate in CH1903
         * @param y The y-coordinate int CH1903
         * @return The position in WGS84
         */
        @JvmStatic
        fun getPositionWgs84FromCh1903(x: Float, y: Float): ArrayList<Double> {
            // x is the easting and y the northing, in units of 1000 km from Bern; the result is [lat, lon]
            val e = (x - 600000.0) / 1000000
            val n = (y - 200000.0) / 1000000
            val lambda = 2.6779094 + 4.728982 * e + 0.791484 * e * n + 0.1306 * e * n * n - 0.0436 * e * e * e
            val phi = 16.9023892 + 3.238272 * n - 0.270978 * e * e - 0.002528 * n * n - 0.0447 * e * e * n - 0.0140 * n * n * n
            return arrayListOf(phi * 100 / 36, lambda * 100 / 36)
        }
    }

    /**
     * Holds only a native handle; all conversions are static calls.
     */
    class CppProxy private constructor(private val nativeRef: Long) : CoordinateHelper() {
        private val destroyed = AtomicBoolean(false)

        init {
            if (nativeRef == 0L) error("nativeRef is zero")
            NativeObjectManager.register(this, nativeRef)
        }

        companion object {
            @JvmStatic
            external fun nativeDestroy(nativeRef: Long)
        }
    }
}
