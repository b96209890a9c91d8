/*
 * Declares the inputs of a pattern interpolation shader: a pattern texture loaded through a
 * rendering context, a common pattern size as a Vec2I and pattern scale values as shared bytes. It
 * also offers a view of the object as an InterpolationShaderInterface. CppProxy forwards each call
 * to an external native function, with the stored handle as the first argument, after an assertion
 * on its destroyed flag.
 */
package io.ralmetra.layer.animation.graphics

import com.snapchat.djinni.NativeObjectManager

import io.ralmetra.mapscore.shared.graphics.RenderingContextInterface
import io.ralmetra.mapscore.shared.graphics.common.SharedBytes
import io.ralmetra.mapscore.shared.graphics.common.Vec2I
import io.ralmetra.mapscore.shared.graphics.objects.TextureHolderInterface

import java.util.concurrent.atomic.AtomicBoolean

abstract class TexturePatternInterpolationShaderInterface {

  abstract fun asInterpolationShaderProgramInterface(): InterpolationShaderInterface?

  abstract fun loadPatternTexture(context: RenderingContextInterface, texture: TextureHolderInterface)

  abstract fun setPatternCommonSize(size: Vec2I)

  abstract fun setPatternScaleInfos(values: SharedBytes)

  class CppProxy: TexturePatternInterpolationShaderInterface
  {
    private val nativeRef : Long
    private val destroyed = AtomicBoolean(false)

    private constructor(nativeRef: Long) {
      if (nativeRef == 0L) error("nativeRef is zero")
      this.nativeRef = nativeRef
      // Registers the proxy with djinni's NativeObjectManager, which ties the release of the
      // native object to this proxy's lifetime.
      NativeObjectManager.register(this, nativeRef)
    }

    override fun asInterpolationShaderProgramInterface(): InterpolationShaderInterface?
    {
      assert(!this.destroyed.get()) { "trying to use a destroyed object" }
      return native_asInterpolationShaderProgramInterface(this.nativeRef)
    }
    // The context and texture holder are passed through as they are; the loading itself is done by
    // the native side.
    override fun loadPatternTexture(context: RenderingContextInterface, texture: TextureHolderInterface)
    {
      assert(!this.destroyed.get()) { "trying to use a destroyed object" }
      native_loadPatternTexture(this.nativeRef, context, texture)
    }
    override fun setPatternCommonSize(size: Vec2I)
    {
      assert(!this.destroyed.get()) { "trying to use a destroyed object" }
      native_setPatternCommonSize(this.nativeRef, size)
    }
    override fun setPatternScaleInfos(values: SharedBytes)
    {
      assert(!this.destroyed.get()) { "trying to use a destroyed object" }
      native_setPatternScaleInfos(this.nativeRef, values)
    }
    private external fun native_asInterpolationShaderProgramInterface(_nativeRef: Long): InterpolationShaderInterface?
    private external fun native_loadPatternTexture(_nativeRef: Long, context: RenderingContextInterface, texture: TextureHolderInterface)
    private external fun native_setPatternCommonSize(_nativeRef: Long, size: Vec2I)
    private external fun native_setPatternScaleInfos(_nativeRef: Long, values: SharedBytes)
    companion object {
      // This is static, so it can be called with only the handle and needs no proxy instance.
      @JvmStatic
      external fun nativeDestroy(nativeRef: Long)
    }
  }
}
