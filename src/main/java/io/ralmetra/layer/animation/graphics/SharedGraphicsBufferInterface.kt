/*
 * Declares an abstract buffer type with a single clear() operation, implemented by CppProxy, which
 * forwards clear() to a native object identified by a nonzero handle.
 */
package io.ralmetra.layer.animation.graphics

import com.snapchat.djinni.NativeObjectManager

import java.util.concurrent.atomic.AtomicBoolean

abstract class SharedGraphicsBufferInterface {

  abstract fun clear()

  class CppProxy: SharedGraphicsBufferInterface
  {
    private val nativeRef : Long
    private val destroyed = AtomicBoolean(false)

    private constructor(nativeRef: Long) {
      // A zero handle throws IllegalStateException here, before it is ever registered.
      if (nativeRef == 0L) error("nativeRef is zero")
      this.nativeRef = nativeRef
      NativeObjectManager.register(this, nativeRef)
    }

    override fun clear()
    {
      assert(!this.destroyed.get()) { "trying to use a destroyed object" }
      native_clear(this.nativeRef)
    }
    private external fun native_clear(_nativeRef: Long)
    companion object {
      @JvmStatic
      external fun nativeDestroy(nativeRef: Long)
    }
  }
}
