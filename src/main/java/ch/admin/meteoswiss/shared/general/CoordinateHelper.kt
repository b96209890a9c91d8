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
        external fun getPositionCh1903FromWgs84(lat: Double, lon: Double): ArrayList<Float>

        /**
         * Converts a CH1903 position to a WSG84 position
         * @param x The x-coordinate in CH1903
         * @param y The y-coordinate int CH1903
         * @return The position in WGS84
         */
        @JvmStatic
        external fun getPositionWgs84FromCh1903(x: Float, y: Float): ArrayList<Double>
    }

    /**
     * Holds only a native handle; all conversions are static native calls.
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
