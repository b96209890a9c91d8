/*
 * Declares the settings a texture interpolation shader accepts: two color channels, color scale
 * values as shared bytes, an outline color and an outline sample target width. It also offers a
 * way to view the object as an InterpolationShaderInterface. CppProxy implements every method the
 * same way: it asserts its destroyed flag is clear, then passes its native handle and the
 * unchanged arguments to a matching external function. The proxy holds no state beyond the handle
 * and the flag, so nothing is cached or validated on the Kotlin side.
 */
package io.ralmetra.layer.animation.graphics

import com.snapchat.djinni.NativeObjectManager

import io.ralmetra.mapscore.shared.graphics.common.Color
import io.ralmetra.mapscore.shared.graphics.common.SharedBytes

import java.util.concurrent.atomic.AtomicBoolean

abstract class TextureInterpolationShaderInterface {

  abstract fun asInterpolationShaderProgramInterface(): InterpolationShaderInterface?

  abstract fun setColorChannelInfos(mainColorChannel: ColorChannel, outdatedColorChannel: ColorChannel)

  abstract fun setColorScaleInfos(values: SharedBytes)

  abstract fun setOutlineColor(outlineColor: Color)

  abstract fun setOutlineSampleTargetWidth(outlineSampleTargetWidth: Float)

  class CppProxy: TextureInterpolationShaderInterface
  {
    private val nativeRef : Long
    // Every forwarded call reads this flag inside an assert, so the check is only evaluated when
    // JVM assertions are enabled.
    private val destroyed = AtomicBoolean(false)

    // The constructor is private, so no Kotlin code outside the class can build a proxy. The zero
    // check runs first, so a zero handle throws IllegalStateException and is never registered.
    private constructor(nativeRef: Long) {
      if (nativeRef == 0L) error("nativeRef is zero")
      this.nativeRef = nativeRef
      NativeObjectManager.register(this, nativeRef)
    }

    // The result is nullable by its declared type, so callers must handle null.
    override fun asInterpolationShaderProgramInterface(): InterpolationShaderInterface?
    {
      assert(!this.destroyed.get()) { "trying to use a destroyed object" }
      return native_asInterpolationShaderProgramInterface(this.nativeRef)
    }
    override fun setColorChannelInfos(mainColorChannel: ColorChannel, outdatedColorChannel: ColorChannel)
    {
      assert(!this.destroyed.get()) { "trying to use a destroyed object" }
      native_setColorChannelInfos(this.nativeRef, mainColorChannel, outdatedColorChannel)
    }
    override fun setColorScaleInfos(values: SharedBytes)
    {
      assert(!this.destroyed.get()) { "trying to use a destroyed object" }
      native_setColorScaleInfos(this.nativeRef, values)
    }
    override fun setOutlineColor(outlineColor:  Color)
    {
      assert(!this.destroyed.get()) { "trying to use a destroyed object" }
      native_setOutlineColor(this.nativeRef, outlineColor)
    }
    override fun setOutlineSampleTargetWidth(outlineSampleTargetWidth:  Float)
    {
      assert(!this.destroyed.get()) { "trying to use a destroyed object" }
      native_setOutlineSampleTargetWidth(this.nativeRef, outlineSampleTargetWidth)
    }
    private external fun native_asInterpolationShaderProgramInterface(_nativeRef: Long): InterpolationShaderInterface?
    private external fun native_setColorChannelInfos(_nativeRef: Long, mainColorChannel: ColorChannel, outdatedColorChannel: ColorChannel)
    private external fun native_setColorScaleInfos(_nativeRef: Long, values: SharedBytes)
    private external fun native_setOutlineColor(_nativeRef: Long, outlineColor: Color)
    private external fun native_setOutlineSampleTargetWidth(_nativeRef: Long, outlineSampleTargetWidth: Float)
    companion object {
      @JvmStatic
      external fun nativeDestroy(nativeRef: Long)
    }
  }
}
