/*
 * Defines the UV overlay controls and CppProxy, which forwards each call to a native object by
 * passing its stored handle to a JNI function. initLabels sets up labels from UvInfo data and a
 * UvMode, and selectDay passes whether day 0 is shown.
 */
package ch.admin.meteoswiss.shared.map

import com.snapchat.djinni.NativeObjectManager
import java.util.concurrent.atomic.AtomicBoolean

/**
 * UV overlay handler - can be initialized and manipulated by day
 */
abstract class UvOverlayHandler {
  abstract fun initLabels(
    data: ArrayList<UvInfo>,
    mode: UvMode
  )

  abstract fun selectDay(isDay0: Boolean)

  class CppProxy private constructor(
    private val nativeRef: Long
  ) : UvOverlayHandler() {
    private val destroyed: AtomicBoolean = AtomicBoolean(false)

    init {
      // A zero handle is refused before the proxy is registered with NativeObjectManager under
      // that handle.
      if (nativeRef == 0L) throw IllegalStateException("nativeRef is zero")
      NativeObjectManager.register(this, nativeRef)
    }

    override fun initLabels(
      data: ArrayList<UvInfo>,
      mode: UvMode
    ) {
      // Checked only when JVM assertions are enabled; otherwise the call goes straight to native
      // code.
      assert(!destroyed.get())
      native_initLabels(this.nativeRef, data, mode)
    }

    override fun selectDay(isDay0: Boolean) {
      assert(!destroyed.get())
      native_selectDay(this.nativeRef, isDay0)
    }


    private external fun native_initLabels(
      _nativeRef: Long,
      data: ArrayList<UvInfo>,
      mode: UvMode
    )

    private external fun native_selectDay(_nativeRef: Long, isDay0: Boolean)


    companion object {
      @JvmStatic
      external fun nativeDestroy(nativeRef: Long)
    }
  }

}
