/*
 * Declares the controls of a wind area interpolation shader: alpha, color scale values as shared
 * bytes, an interpolation factor and an outline color, plus a view as an
 * InterpolationShaderInterface. In CppProxy, each override asserts that the proxy is not marked
 * destroyed. It then calls a private external function with the stored handle followed by the
 * caller's arguments. No range check happens in Kotlin, so an alpha of 1.5 or a negative
 * interpolation factor reaches native code unchanged.
 */
package io.ralmetra.layer.animation.graphics

import com.snapchat.djinni.NativeObjectManager

import io.ralmetra.mapscore.shared.graphics.common.Color
import io.ralmetra.mapscore.shared.graphics.common.SharedBytes

import java.util.concurrent.atomic.AtomicBoolean

abstract class WindAreaInterpolationShaderInterface {

  abstract fun asInterpolationShaderProgramInterface(): InterpolationShaderInterface?

  abstract fun setAlpha(alpha: Float)

  abstract fun setColorScaleInfos(values: SharedBytes)

  abstract fun setInterpolationFactor(interpolation: Float)

  abstract fun setOutlineColor(outlineColor: Color)

  class CppProxy: WindAreaInterpolationShaderInterface
  {
    private val nativeRef : Long
    private val destroyed = AtomicBoolean(false)

    private constructor(nativeRef: Long) {
      // A zero handle fails here with IllegalStateException, so every constructed proxy holds a
      // nonzero handle.
      if (nativeRef == 0L) error("nativeRef is zero")
      this.nativeRef = nativeRef
      NativeObjectManager.register(this, nativeRef)
    }

    override fun asInterpolationShaderProgramInterface(): InterpolationShaderInterface?
    {
      assert(!this.destroyed.get()) { "trying to use a destroyed object" }
      return native_asInterpolationShaderProgramInterface(this.nativeRef)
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
    override fun setOutlineColor(outlineColor: Color)
    {
      assert(!this.destroyed.get()) { "trying to use a destroyed object" }
      native_setOutlineColor(this.nativeRef, outlineColor)
    }
    // Each external function takes the handle first and is named native_ plus the Kotlin method
    // name. JNI binds these functions by name, so renaming either side breaks the binding.
    private external fun native_asInterpolationShaderProgramInterface(_nativeRef: Long): InterpolationShaderInterface?
    private external fun native_setAlpha(_nativeRef: Long, alpha: Float)
    private external fun native_setColorScaleInfos(_nativeRef: Long, values: SharedBytes)
    private external fun native_setInterpolationFactor(_nativeRef: Long, interpolation: Float)
    private external fun native_setOutlineColor(_nativeRef: Long, outlineColor: Color)
    companion object {
      @JvmStatic
      external fun nativeDestroy(nativeRef: Long)
    }
  }
}
