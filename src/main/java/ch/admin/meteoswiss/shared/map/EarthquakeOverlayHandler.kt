/*
 * Accepts earthquake point lists for an overlay; CppProxy forwards setData to native code through
 * the handle it registers with NativeObjectManager at construction.
 */
package ch.admin.meteoswiss.shared.map

import com.snapchat.djinni.NativeObjectManager
import java.util.concurrent.atomic.AtomicBoolean
import unnamed.ExceptionUtils

abstract class EarthquakeOverlayHandler {
  abstract fun setData(data: ArrayList<EarthquakePoint>)

  class CppProxy : EarthquakeOverlayHandler {
    private val nativeRef: Long

    private val destroyed: AtomicBoolean

    private constructor(nativeRef: Long) {
      if (nativeRef == 0L) {
        ExceptionUtils.throwIllegalState("nativeRef is zero")
      }
      this.destroyed = AtomicBoolean(false)
      this.nativeRef = nativeRef
      NativeObjectManager.register(this, nativeRef)
    }

    override fun setData(data: ArrayList<EarthquakePoint>) {
      // The assert runs only when JVM assertions are enabled; otherwise setData reaches the native
      // call unchecked.
      assert(!destroyed.get())
      native_setData(this.nativeRef, data)
    }

    private external fun native_setData(_nativeRef: Long, data: ArrayList<EarthquakePoint>)

    companion object {
      @JvmStatic
      external fun nativeDestroy(nativeRef: Long)
    }
  }
}
