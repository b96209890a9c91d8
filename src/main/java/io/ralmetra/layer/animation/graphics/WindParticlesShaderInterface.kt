/*
 * Declares a wind particle shader's settings: alpha, color scale values as shared bytes and an
 * interpolation factor, plus a view as an InterpolationShaderInterface. CppProxy implements them
 * by asserting on its destroyed flag, then forwarding each call with the native handle to a
 * private external function.
 */
package io.ralmetra.layer.animation.graphics

import com.snapchat.djinni.NativeObjectManager

import io.ralmetra.mapscore.shared.graphics.common.SharedBytes

import java.util.concurrent.atomic.AtomicBoolean

abstract class WindParticlesShaderInterface {

  /**
   * The result is nullable, so callers must handle null before using it as an
   * InterpolationShaderInterface.
   */
  abstract fun asInterpolationShaderInterface(): InterpolationShaderInterface?

  abstract fun setAlpha(alpha: Float)

  abstract fun setColorScaleInfos(values: SharedBytes)

  abstract fun setInterpolationFactor(interpolation: Float)

  class CppProxy: WindParticlesShaderInterface
  {
    private val nativeRef : Long
    private val destroyed = AtomicBoolean(false)

    private constructor(nativeRef: Long) {
      if (nativeRef == 0L) error("nativeRef is zero")
      this.nativeRef = nativeRef
      // Registration ties the release of the native object to this proxy through djinni's
      // NativeObjectManager. It happens only after the zero check passes.
      NativeObjectManager.register(this, nativeRef)
    }

    override fun asInterpolationShaderInterface(): InterpolationShaderInterface?
    {
      assert(!this.destroyed.get()) { "trying to use a destroyed object" }
      return native_asInterpolationShaderInterface(this.nativeRef)
    }
    override fun setAlpha(alpha: Float)
    {
      assert(!this.destroyed.get()) { "trying to use a destroyed object" }
      native_setAlpha(this.nativeRef, alpha)
    }
    override fun setColorScaleInfos(values: SharedBytes)
    {
      assert(!this.destroyed.get()) { "trying to use a destroyed object" }
      native_setColorScaleInfos(this.nativeRef, values)
    }
    override fun setInterpolationFactor(interpolation: Float)
    {
      assert(!this.destroyed.get()) { "trying to use a destroyed object" }
      native_setInterpolationFactor(this.nativeRef, interpolation)
    }
    // External names mirror the Kotlin methods with a native_ prefix and take the handle first.
    // JNI binds them by name, so both sides must change together.
    private external fun native_asInterpolationShaderInterface(_nativeRef: Long): InterpolationShaderInterface?
    private external fun native_setAlpha(_nativeRef: Long, alpha: Float)
    private external fun native_setColorScaleInfos(_nativeRef: Long, values: SharedBytes)
    private external fun native_setInterpolationFactor(_nativeRef: Long, interpolation: Float)
    companion object {
      @JvmStatic
      external fun nativeDestroy(nativeRef: Long)
    }
  }
}
