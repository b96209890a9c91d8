/*
 * Defines a graph renderer that receives measurement data, a graph type and a time mode, and draws
 * measurements and a left legend onto a CanvasDelegate. CppProxy forwards each call through JNI to
 * a native object identified by nativeRef. The companion factory builds
 * WeatherstationGraphRendererImpl instead. Callers hold either implementation through this
 * abstract type.
 */
package ch.admin.meteoswiss.shared.graphs

import com.snapchat.djinni.NativeObjectManager
import java.util.concurrent.atomic.AtomicBoolean

public abstract class WeatherstationGraphRenderer {
  public abstract fun setData(data: MeasurementGraphData): Unit

  public abstract fun setTypeAndTimeMode(type: MeasurementGraphType, timeMode: MeasurementGraphTimeMode): Int

  public abstract fun onDrawMeasurement(canvas: CanvasDelegate, currentTime: Long, graphFrameWidth: Int, scrollOffset: Int): Int

  public abstract fun onDrawLeftLegend(canvas: CanvasDelegate): Unit

  /**
   * The private constructor means Kotlin code outside this class cannot create one. Its native
   * handle is passed as the first argument of every forwarded call.
   */
  public class CppProxy private constructor(
    private val nativeRef: Long
  ) : WeatherstationGraphRenderer() {
    private val destroyed: AtomicBoolean = AtomicBoolean(false)

    init {
      // A zero handle is rejected with IllegalStateException before registration, so no proxy is
      // ever built around a zero handle.
      if (nativeRef == 0L) error("nativeRef is zero")
      // Registers this proxy with djinni's NativeObjectManager under nativeRef. The nativeDestroy
      // function in the companion below takes that same handle.
      NativeObjectManager.register(this, nativeRef)
    }

    public override fun setData(`data`: MeasurementGraphData): Unit {
      // Kotlin's assert runs only when JVM assertions are enabled; otherwise this check does
      // nothing.
      assert(!destroyed.get())
      native_setData(this.nativeRef, data)
    }

    public override fun setTypeAndTimeMode(type: MeasurementGraphType, timeMode: MeasurementGraphTimeMode): Int {
      assert(!destroyed.get())
      return native_setTypeAndTimeMode(this.nativeRef, type, timeMode)
    }

    public override fun onDrawMeasurement(
      canvas: CanvasDelegate,
      currentTime: Long,
      graphFrameWidth: Int,
      scrollOffset: Int
    ): Int {
      assert(!destroyed.get())
      return native_onDrawMeasurement(this.nativeRef, canvas, currentTime, graphFrameWidth,
          scrollOffset)
    }

    public override fun onDrawLeftLegend(canvas: CanvasDelegate): Unit {
      assert(!destroyed.get())
      native_onDrawLeftLegend(this.nativeRef, canvas)
    }

    private external fun native_setData(
      _nativeRef: Long,
      `data`: MeasurementGraphData
    ): Unit

    private external fun native_setTypeAndTimeMode(
      _nativeRef: Long,
      type: MeasurementGraphType,
      timeMode: MeasurementGraphTimeMode
    ): Int

    private external fun native_onDrawMeasurement(
      _nativeRef: Long,
      canvas: CanvasDelegate,
      currentTime: Long,
      graphFrameWidth: Int,
      scrollOffset: Int
    ): Int

    private external fun native_onDrawLeftLegend(_nativeRef: Long, canvas: CanvasDelegate): Unit

    public companion object {
      @JvmStatic
      public external fun nativeDestroy(nativeRef: Long): Unit
    }
  }

  public companion object {
    @JvmStatic
    public fun createWeatherstationGraph(density: Float, dateUtils: DateUtils): WeatherstationGraphRenderer =
      WeatherstationGraphRendererImpl(density, dateUtils)
  }
}
