/*
 * Defines the graph renderer contract: a setData call plus draw and legend methods that each take
 * a CanvasDelegate, along with two ways to obtain an implementation. CppProxy forwards every call
 * to a native object through JNI, passing its stored handle as the first argument. The companion
 * factory returns a Kotlin implementation instead. The proxy validates its handle and registers
 * with NativeObjectManager once, during construction.
 */
package ch.admin.meteoswiss.shared.graphs

import ch.admin.meteoswiss.shared.map.WarningEntry
import com.snapchat.djinni.NativeObjectManager
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicBoolean
import unnamed.ExceptionUtils

/**
 * Subclasses must implement every method, since none of them has a body here.
 */
abstract class FavoriteGraphRenderer {
    /**
     * Takes the forecast data, the warnings, a day count and the canvas, and returns the
     * GraphSizeAttributes the implementation computes from them.
     */
    abstract fun setData(data: FavoriteGraphData, warnings: ArrayList<WarningEntry>, numberOfDays: Int, canvas: CanvasDelegate): GraphSizeAttributes

    abstract fun onDrawWarnings(canvas: CanvasDelegate)

    /**
     * The draw methods that take currentTime and graphFrameWidth return an Int and the legend
     * methods return a Float; the proxy passes the native value back unchanged.
     */
    abstract fun onDrawWeather(canvas: CanvasDelegate, currentTime: Long, graphFrameWidth: Int): Int

    abstract fun onDrawWind(canvas: CanvasDelegate, currentTime: Long, graphFrameWidth: Int): Int

    abstract fun onDrawWindDirection(canvas: CanvasDelegate)

    abstract fun onDrawSunshine(canvas: CanvasDelegate, currentTime: Long, graphFrameWidth: Int): Int

    abstract fun onDrawLeftTemperatureLegend(canvas: CanvasDelegate): Float

    abstract fun onDrawRightTemperatureLegend(canvas: CanvasDelegate): Float

    abstract fun onDrawLeftWindLegend(canvas: CanvasDelegate): Float

    abstract fun onDrawLeftSunshineLegend(canvas: CanvasDelegate): Float

    /**
     * The constructor is private, so no Kotlin code outside this class can create a proxy; the
     * handle has to come from the native side.
     */
    class CppProxy
    private constructor(private val nativeRef: Long) : FavoriteGraphRenderer() {
        // Each forwarding method asserts that this is false before it uses nativeRef; Kotlin's
        // assert is checked only when JVM assertions are enabled.
        private val destroyed = AtomicBoolean(false)
        init {
            // A zero handle is refused before registration, so every registered proxy holds a
            // non-zero nativeRef.
            if (nativeRef == 0L) ExceptionUtils.throwIllegalState("nativeRef is zero")
            // Links this proxy to its handle in NativeObjectManager; the static nativeDestroy in
            // the companion takes the same kind of handle.
            NativeObjectManager.register(this, nativeRef)
        }

        private external fun native_setData(_nativeRef: Long, data: FavoriteGraphData, warnings: ArrayList<WarningEntry>, numberOfDays: Int, canvas: CanvasDelegate): GraphSizeAttributes
        override fun setData(data: FavoriteGraphData, warnings: ArrayList<WarningEntry>, numberOfDays: Int, canvas: CanvasDelegate): GraphSizeAttributes {
            assert(!destroyed.get())
            // Every override follows this shape: check the flag, then call the native function
            // with nativeRef first and return its result as is.
            return native_setData(nativeRef, data, warnings, numberOfDays, canvas)
        }
        private external fun native_onDrawWarnings(_nativeRef: Long, canvas: CanvasDelegate)
        override fun onDrawWarnings(canvas: CanvasDelegate) {
            assert(!destroyed.get())
            native_onDrawWarnings(nativeRef, canvas)
        }
        private external fun native_onDrawWeather(_nativeRef: Long, canvas: CanvasDelegate, currentTime: Long, graphFrameWidth: Int): Int
        override fun onDrawWeather(canvas: CanvasDelegate, currentTime: Long, graphFrameWidth: Int): Int {
            assert(!destroyed.get())
            return native_onDrawWeather(nativeRef, canvas, currentTime, graphFrameWidth)
        }
        private external fun native_onDrawWind(_nativeRef: Long, canvas: CanvasDelegate, currentTime: Long, graphFrameWidth: Int): Int
        override fun onDrawWind(canvas: CanvasDelegate, currentTime: Long, graphFrameWidth: Int): Int {
            assert(!destroyed.get())
            return native_onDrawWind(nativeRef, canvas, currentTime, graphFrameWidth)
        }
        private external fun native_onDrawWindDirection(_nativeRef: Long, canvas: CanvasDelegate)
        override fun onDrawWindDirection(canvas: CanvasDelegate) {
            assert(!destroyed.get())
            native_onDrawWindDirection(nativeRef, canvas)
        }
        private external fun native_onDrawSunshine(_nativeRef: Long, canvas: CanvasDelegate, currentTime: Long, graphFrameWidth: Int): Int
        override fun onDrawSunshine(canvas: CanvasDelegate, currentTime: Long, graphFrameWidth: Int): Int {
            assert(!destroyed.get())
            return native_onDrawSunshine(nativeRef, canvas, currentTime, graphFrameWidth)
        }
        private external fun native_onDrawLeftTemperatureLegend(_nativeRef: Long, canvas: CanvasDelegate): Float
        override fun onDrawLeftTemperatureLegend(canvas: CanvasDelegate): Float {
            assert(!destroyed.get())
            return native_onDrawLeftTemperatureLegend(nativeRef, canvas)
        }
        private external fun native_onDrawRightTemperatureLegend(_nativeRef: Long, canvas: CanvasDelegate): Float
        override fun onDrawRightTemperatureLegend(canvas: CanvasDelegate): Float {
            assert(!destroyed.get())
            return native_onDrawRightTemperatureLegend(nativeRef, canvas)
        }
        private external fun native_onDrawLeftWindLegend(_nativeRef: Long, canvas: CanvasDelegate): Float
        override fun onDrawLeftWindLegend(canvas: CanvasDelegate): Float {
            assert(!destroyed.get())
            return native_onDrawLeftWindLegend(nativeRef, canvas)
        }
        private external fun native_onDrawLeftSunshineLegend(_nativeRef: Long, canvas: CanvasDelegate): Float
        override fun onDrawLeftSunshineLegend(canvas: CanvasDelegate): Float {
            assert(!destroyed.get())
            return native_onDrawLeftSunshineLegend(nativeRef, canvas)
        }

        // Static, so it can be invoked with just a handle and no proxy instance.
        companion object {
            @JvmStatic
            external fun nativeDestroy(nativeRef: Long)
        }
    }

    /**
     * Each call creates a new instance; no CppProxy is involved on this path.
     */
    companion object {
        /**
         * Hands back the Kotlin renderer, configured with the given density and `DateUtils`.
         */
        @JvmStatic
        fun createFavoriteGraph(density: Float, dateUtils: DateUtils): FavoriteGraphRenderer = FavoriteGraphRendererImpl(density, dateUtils)
    }
}
