/*
 * Defines what a climate graph renderer must do (handle clicks, draw the graph and legend, take
 * data and a listener) and two ways to get one. The companion factories build a
 * ClimateGraphRendererImpl for a chosen Kind from a screen density and a DateUtils. CppProxy
 * instead wraps a handle to a native renderer: it checks the handle once when it is built, then
 * passes each call to a matching external function with that handle as the first argument.
 */
package ch.admin.meteoswiss.shared.graphs

import com.snapchat.djinni.NativeObjectManager

import java.util.concurrent.atomic.AtomicBoolean

abstract class ClimateGraphRenderer {
    /**
     * Called when the user clicked the graph at position [x].
     */
    abstract fun clickedAt(x: Float)

    /**
     * Draw the graph onto the passed canvas.
     */
    abstract fun onDraw(canvas: CanvasDelegate, contentOffset: Int, xOffset: Int): Int


    /**
     *  Draws the legend onto the passed canvas.
     */
    abstract fun onDrawLegend(canvas: CanvasDelegate): Float

    /**
     * Sets the data into the graph renderer and returns the resulting size attributes.
     */
    abstract fun setData(climateData: ClimateGraphData, canvas: CanvasDelegate): GraphSizeAttributes

    /**
     * A null listener is allowed; CppProxy passes it to the native side unchanged.
     */
    abstract fun setGraphListener(listener: GraphListener?)

    companion object {
        // @JvmStatic makes these static methods of ClimateGraphRenderer; each returns the Kotlin
        // renderer of its kind.
        @JvmStatic
        fun createTemperatureClimateGraph(density: Float, dateUtils: DateUtils): ClimateGraphRenderer =
            ClimateGraphRendererImpl(ClimateGraphRendererImpl.Kind.TEMPERATURE, density, dateUtils)
        
        @JvmStatic
        fun createPrecipitationClimateGraph(density: Float, dateUtils: DateUtils): ClimateGraphRenderer =
            ClimateGraphRendererImpl(ClimateGraphRendererImpl.Kind.PRECIPITATION, density, dateUtils)

        @JvmStatic
        fun createSunshineClimateGraph(density: Float, dateUtils: DateUtils): ClimateGraphRenderer =
            ClimateGraphRendererImpl(ClimateGraphRendererImpl.Kind.SUNSHINE, density, dateUtils)
        
        @JvmStatic
        fun createYearClimateGraph(density: Float, dateUtils: DateUtils): ClimateGraphRenderer =
            ClimateGraphRendererImpl(ClimateGraphRendererImpl.Kind.YEAR, density, dateUtils)
    }

    // Forwards all calls to the native renderer behind nativeRef
    class CppProxy private constructor(nativeRef: Long) : ClimateGraphRenderer() {
        /**
         * Each forwarding method reads this flag before touching the native object.
         */
        private val destroyed = AtomicBoolean(false)
        private val nativeRef: Long

        init {
            // error throws IllegalStateException, so a zero handle never produces a proxy and is
            // never registered.
            if (nativeRef == 0L) error("nativeRef is zero")
            this.nativeRef = nativeRef
            // This hands the proxy and its handle to djinni's NativeObjectManager, which is meant
            // to release the native object through the companion's nativeDestroy once the proxy is
            // unreachable.
            NativeObjectManager.register(this, nativeRef)
        }

        override fun clickedAt(x: Float) {
            // Kotlin's assert throws AssertionError only when JVM assertions are enabled;
            // otherwise the call is forwarded without any check.
            assert(!destroyed.get())
            native_clickedAt(this.nativeRef, x)
        }

        private external fun native_clickedAt(_nativeRef: Long, x: Float)

        override fun onDraw(canvas: CanvasDelegate, contentOffset: Int, xOffset: Int): Int {
            assert(!destroyed.get())
            return native_onDraw(this.nativeRef, canvas, contentOffset, xOffset)
        }

        private external fun native_onDraw(_nativeRef: Long, canvas: CanvasDelegate, contentOffset: Int, xOffset: Int): Int

        override fun onDrawLegend(canvas: CanvasDelegate): Float {
            assert(!destroyed.get())
            return native_onDrawLegend(this.nativeRef, canvas)
        }

        private external fun native_onDrawLegend(_nativeRef: Long, canvas: CanvasDelegate): Float

        override fun setData(climateData: ClimateGraphData, canvas: CanvasDelegate): GraphSizeAttributes {
            assert(!destroyed.get())
            return native_setData(this.nativeRef, climateData, canvas)
        }

        private external fun native_setData(_nativeRef: Long, climateData: ClimateGraphData, canvas: CanvasDelegate): GraphSizeAttributes

        override fun setGraphListener(listener: GraphListener?) {
            assert(!destroyed.get())
            native_setGraphListener(this.nativeRef, listener)
        }

        private external fun native_setGraphListener(_nativeRef: Long, listener: GraphListener?)

        companion object {
            // @JvmStatic makes this a static native method of CppProxy, so it can be called with
            // just the handle and no proxy instance.
            @JvmStatic
            external fun nativeDestroy(nativeRef: Long)
        }
    }
}
