/*
 * Rain variant of the graph surface: the same draw hooks for the body and three legends, plus
 * setData. The companion builds a Kotlin implementation that delegates to a PrecipitationTimeline
 * constructed with true as its last argument. CppProxy sends every call to native code through a
 * stored handle. Callers depend only on the abstract type, so either implementation can sit behind
 * it.
 */
package ch.admin.meteoswiss.shared.kurzfrist_gps

import ch.admin.meteoswiss.shared.graphs.CanvasDelegate
import ch.admin.meteoswiss.shared.graphs.DateUtils

import com.snapchat.djinni.NativeObjectManager

import java.util.concurrent.atomic.AtomicBoolean

abstract class KurzfristGpsRainGraph {
    abstract fun onDraw(canvas: CanvasDelegate)

    abstract fun onDrawRightLegend(canvas: CanvasDelegate)

    abstract fun onDrawTopLegend(canvas: CanvasDelegate)

    abstract fun onDrawBottomLegend(canvas: CanvasDelegate, leftMargin: Double, rightMargin: Double)

    /**
     * The data, start and end reach the PrecipitationTimeline or native object unchanged.
     */
    abstract fun setData(data: KurzfristGpsGraphData, start: Long, end: Long)

    companion object {
        // Builds the Kotlin implementation. The layout values and density are fixed for the life
        // of the returned graph.
        @JvmStatic
        fun kurzfristGpsRainGraph(topSpacing: Int, horizontalPadding: Int, density: Float, dateUtil: DateUtils): KurzfristGpsRainGraph =
            object : KurzfristGpsRainGraph() {
                // Passing true is what separates this graph from KurzfristGpsGraph, which builds
                // the same timeline with false.
                val timeline = PrecipitationTimeline(topSpacing, horizontalPadding, density, dateUtil, true)
                override fun onDraw(canvas: CanvasDelegate) = timeline.onDraw(canvas)
                override fun onDrawRightLegend(canvas: CanvasDelegate) = timeline.onDrawRightLegend(canvas)
                override fun onDrawTopLegend(canvas: CanvasDelegate) = timeline.onDrawTopLegend(canvas)
                override fun onDrawBottomLegend(canvas: CanvasDelegate, leftMargin: Double, rightMargin: Double) =
                    timeline.onDrawBottomLegend(canvas, leftMargin, rightMargin)
                override fun setData(data: KurzfristGpsGraphData, start: Long, end: Long) = timeline.setData(data, start, end)
            }
    }

    /**
     * Only this class can call its private constructor. Each override reads the flag and then
     * calls its external counterpart with the handle first.
     */
    class CppProxy : KurzfristGpsRainGraph {
        // Read before each native call; its value is not acted on
        private val destroyed: AtomicBoolean = AtomicBoolean(false)
        private val nativeRef: Long

        private constructor(nativeRef: Long) : super() {
            // A zero handle is rejected with IllegalStateException, so no proxy exists without a
            // real native object.
            if (nativeRef == 0L) error("nativeRef is zero")
            this.nativeRef = nativeRef
            // Runs after the handle is validated and stored.
            NativeObjectManager.register(this, nativeRef)
        }

        override fun onDraw(canvas: CanvasDelegate) {
            destroyed.get()
            native_onDraw(nativeRef, canvas)
        }

        override fun onDrawBottomLegend(canvas: CanvasDelegate, leftMargin: Double, rightMargin: Double) {
            destroyed.get()
            native_onDrawBottomLegend(nativeRef, canvas, leftMargin, rightMargin)
        }

        override fun onDrawRightLegend(canvas: CanvasDelegate) {
            destroyed.get()
            native_onDrawRightLegend(nativeRef, canvas)
        }

        override fun onDrawTopLegend(canvas: CanvasDelegate) {
            destroyed.get()
            native_onDrawTopLegend(nativeRef, canvas)
        }

        override fun setData(data: KurzfristGpsGraphData, start: Long, end: Long) {
            destroyed.get()
            native_setData(nativeRef, data, start, end)
        }

        private external fun native_onDraw(_nativeRef: Long, canvas: CanvasDelegate)

        private external fun native_onDrawBottomLegend(_nativeRef: Long, canvas: CanvasDelegate, leftMargin: Double,
                rightMargin: Double)

        private external fun native_onDrawRightLegend(_nativeRef: Long, canvas: CanvasDelegate)

        private external fun native_onDrawTopLegend(_nativeRef: Long, canvas: CanvasDelegate)

        private external fun native_setData(_nativeRef: Long, data: KurzfristGpsGraphData, start: Long, end: Long)

        companion object {
            // Takes only the handle, so release doesn't need a live proxy.
            @JvmStatic
            external fun nativeDestroy(nativeRef: Long)
        }
    }
}
