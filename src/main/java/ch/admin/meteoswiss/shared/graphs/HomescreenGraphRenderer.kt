/*
 * Declares the homescreen graph renderer, which takes data along with a day count and draws onto a
 * CanvasDelegate. CppProxy forwards both calls to native methods together with the handle it was
 * built with, and it registers itself with NativeObjectManager when it is created. The companion
 * factories build HomescreenGraphRendererImpl instances instead of proxies.
 */
package ch.admin.meteoswiss.shared.graphs

import com.snapchat.djinni.NativeObjectManager
import java.util.concurrent.atomic.AtomicBoolean

abstract class HomescreenGraphRenderer {
  abstract fun onDraw(canvas: CanvasDelegate)

  abstract fun setData(data: HomescreenGraphData, numberOfDays: Int)

  class CppProxy private constructor(private val nativeRef: Long) :
      HomescreenGraphRenderer() {
    private val destroyed = AtomicBoolean(false)

    init {
      // A zero handle is rejected before registration, so every proxy that exists holds a non-zero
      // nativeRef.
      if (nativeRef == 0L) error("nativeRef is zero")
      NativeObjectManager.register(this, nativeRef)
    }

    companion object {
      @JvmStatic external fun nativeDestroy(nativeRef: Long)
    }

    override fun onDraw(canvas: CanvasDelegate) {
      // This check runs only when JVM assertions are enabled; otherwise the native call is made
      // without it.
      assert(!destroyed.get())
      native_onDraw(nativeRef, canvas)
    }

    private external fun native_onDraw(_nativeRef: Long, canvas: CanvasDelegate)

    override fun setData(data: HomescreenGraphData, numberOfDays: Int) {
      assert(!destroyed.get())
      native_setData(nativeRef, data, numberOfDays)
    }

    private external fun native_setData(
        _nativeRef: Long,
        data: HomescreenGraphData,
        numberOfDays: Int
    )
  }

  companion object {
    /**
     * They return the Kotlin renderer; the widget graph has no horizontal padding.
     */
    @JvmStatic fun createHomescreenGraph(topSpacing: Int, horizontalPadding: Int, density: Float, dateUtil: DateUtils): HomescreenGraphRenderer =
      HomescreenGraphRendererImpl(topSpacing, horizontalPadding, density, dateUtil)

    @JvmStatic fun createWidgetGraph(topSpacing: Int, density: Float, dateUtil: DateUtils): HomescreenGraphRenderer =
      HomescreenGraphRendererImpl(topSpacing, 0, density, dateUtil)

  }
}
