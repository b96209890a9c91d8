/*
 * Abstract control for a fullscreen image overlay: set or clear a TextureHolder image and toggle
 * visibility. CppProxy forwards each call, together with its native pointer, to an external
 * function.
 */
package ch.admin.meteoswiss.shared.map

import com.snapchat.djinni.NativeObjectManager
import java.util.concurrent.atomic.AtomicBoolean

abstract class FullscreenImageOverlayHandler {
  abstract fun setImage(image: TextureHolder): Unit

  abstract fun clearImage(): Unit

  abstract fun setHidden(hidden: Boolean): Unit

  class CppProxy private constructor(
    private val nativeRef: Long
  ) : FullscreenImageOverlayHandler() {
    private val destroyed: AtomicBoolean = AtomicBoolean(false)

    init {
      // Zero pointers are refused, so registration and later native calls always receive a
      // non-zero handle.
      if (nativeRef == 0L) error("nativeRef is zero")
      NativeObjectManager.register(this, nativeRef)
    }

    override fun setImage(image: TextureHolder): Unit {
      // This check runs only with JVM assertions enabled.
      assert(!destroyed.get()) { "trying to use a destroyed object" }
      native_setImage(nativeRef, image)
    }

    private external fun native_setImage(_nativeRef: Long, image: TextureHolder): Unit

    override fun clearImage(): Unit {
      assert(!destroyed.get()) { "trying to use a destroyed object" }
      native_clearImage(nativeRef)
    }

    private external fun native_clearImage(_nativeRef: Long): Unit

    override fun setHidden(hidden: Boolean): Unit {
      assert(!destroyed.get()) { "trying to use a destroyed object" }
      native_setHidden(nativeRef, hidden)
    }

    private external fun native_setHidden(_nativeRef: Long, hidden: Boolean): Unit

    companion object {
      /**
       * The static native release entry for the pointer registered in init.
       */
      @JvmStatic
      external fun nativeDestroy(nativeRef: Long): Unit
    }
  }
}
