/*
 * Declares a wind particle object that can be viewed as a compute, graphics or masking object. It
 * takes two main textures and one additional texture through a rendering context, and receives
 * frame geometry, a particle count, an offscreen render target and several tuning factors.
 * CppProxy implements it by asserting that its destroyed flag is clear, then forwarding every
 * call, with its native handle first, to a private external function. Texture loading and removal
 * come in pairs: loadTextures with removeTextures, and loadAdditionalTexture with
 * removeAdditionalTexture. The proxy keeps no record of what is loaded, so only the native side
 * tracks that state.
 */
package io.ralmetra.layer.animation.graphics

import com.snapchat.djinni.NativeObjectManager

import io.ralmetra.mapscore.shared.graphics.RenderTargetInterface
import io.ralmetra.mapscore.shared.graphics.RenderingContextInterface
import io.ralmetra.mapscore.shared.graphics.common.Quad3dD
import io.ralmetra.mapscore.shared.graphics.common.RectD
import io.ralmetra.mapscore.shared.graphics.common.Vec3D
import io.ralmetra.mapscore.shared.graphics.objects.ComputeObjectInterface
import io.ralmetra.mapscore.shared.graphics.objects.GraphicsObjectInterface
import io.ralmetra.mapscore.shared.graphics.objects.MaskingObjectInterface
import io.ralmetra.mapscore.shared.graphics.objects.TextureHolderInterface

import java.util.concurrent.atomic.AtomicBoolean

abstract class WindParticlesInterface {

  /**
   * Returns a nullable ComputeObjectInterface. Each of the three as...() methods gives the object
   * under a different interface, and callers must handle null from any of them.
   */
  abstract fun asComputeObject(): ComputeObjectInterface?

  abstract fun asGraphicsObject(): GraphicsObjectInterface?

  abstract fun asMaskingObject(): MaskingObjectInterface?

  abstract fun loadAdditionalTexture(context: RenderingContextInterface, additionalTexture: TextureHolderInterface)

  /**
   * Both holders go in one call in the order given, so swapping textureHolder1 and textureHolder2
   * changes what the native side receives.
   */
  abstract fun loadTextures(context: RenderingContextInterface, textureHolder1: TextureHolderInterface, textureHolder2: TextureHolderInterface)

  abstract fun removeAdditionalTexture()

  abstract fun removeTextures()

  /**
   * Bundles the quad, texture rectangle, particle count, origin and 3D flag into one native call
   * so they arrive together. particleCount is a signed Int and is not checked here, so 0 or a
   * negative value is forwarded as is.
   */
  abstract fun setFrame(frame: Quad3dD, textureCoordinates: RectD, particleCount: Int, origin: Vec3D, is3d: Boolean)

  /**
   * Takes a mutable ArrayList of boxed Float values and hands the list to native code exactly as
   * the caller built it, with no length check on the Kotlin side.
   */
  abstract fun setInverseVp(inverseVP: ArrayList<Float>)

  abstract fun setOffscreenSource(renderTarget: RenderTargetInterface)

  abstract fun setParticleFactor(factor: Float)

  /**
   * This is the Int counterpart to setParticleFactor's Float; both are forwarded without checks.
   */
  abstract fun setSubdivisionFactor(factor: Int)

  class CppProxy: WindParticlesInterface
  {
    private val nativeRef : Long
    private val destroyed = AtomicBoolean(false)

    // The constructor is private and guards against a zero handle. A zero handle throws before
    // registration, so every proxy that exists holds a nonzero handle.
    private constructor(nativeRef: Long) {
      if (nativeRef == 0L) error("nativeRef is zero")
      this.nativeRef = nativeRef
      NativeObjectManager.register(this, nativeRef)
    }

    override fun asComputeObject(): ComputeObjectInterface?
    {
      // Assertions run only when JVM assertions are enabled; without them, the call goes straight
      // to native code.
      assert(!this.destroyed.get()) { "trying to use a destroyed object" }
      return native_asComputeObject(this.nativeRef)
    }
    override fun asGraphicsObject(): GraphicsObjectInterface?
    {
      assert(!this.destroyed.get()) { "trying to use a destroyed object" }
      return native_asGraphicsObject(this.nativeRef)
    }
    override fun asMaskingObject(): MaskingObjectInterface?
    {
      assert(!this.destroyed.get()) { "trying to use a destroyed object" }
      return native_asMaskingObject(this.nativeRef)
    }
    override fun loadAdditionalTexture(context: RenderingContextInterface, additionalTexture: TextureHolderInterface)
    {
      assert(!this.destroyed.get()) { "trying to use a destroyed object" }
      native_loadAdditionalTexture(this.nativeRef, context, additionalTexture)
    }
    override fun loadTextures(context: RenderingContextInterface, textureHolder1: TextureHolderInterface, textureHolder2: TextureHolderInterface)
    {
      assert(!this.destroyed.get()) { "trying to use a destroyed object" }
      native_loadTextures(this.nativeRef, context, textureHolder1, textureHolder2)
    }
    override fun removeAdditionalTexture()
    {
      assert(!this.destroyed.get()) { "trying to use a destroyed object" }
      native_removeAdditionalTexture(this.nativeRef)
    }
    override fun removeTextures()
    {
      assert(!this.destroyed.get()) { "trying to use a destroyed object" }
      native_removeTextures(this.nativeRef)
    }
    override fun setFrame(frame: Quad3dD, textureCoordinates: RectD, particleCount: Int, origin: Vec3D, is3d: Boolean)
    {
      assert(!this.destroyed.get()) { "trying to use a destroyed object" }
      native_setFrame(this.nativeRef, frame, textureCoordinates, particleCount, origin, is3d)
    }
    override fun setInverseVp(inverseVP: ArrayList<Float>)
    {
      assert(!this.destroyed.get()) { "trying to use a destroyed object" }
      native_setInverseVp(this.nativeRef, inverseVP)
    }
    override fun setOffscreenSource(renderTarget: RenderTargetInterface)
    {
      assert(!this.destroyed.get()) { "trying to use a destroyed object" }
      native_setOffscreenSource(this.nativeRef, renderTarget)
    }
    override fun setParticleFactor(factor: Float)
    {
      assert(!this.destroyed.get()) { "trying to use a destroyed object" }
      native_setParticleFactor(this.nativeRef, factor)
    }
    override fun setSubdivisionFactor(factor: Int)
    {
      assert(!this.destroyed.get()) { "trying to use a destroyed object" }
      native_setSubdivisionFactor(this.nativeRef, factor)
    }
    private external fun native_asComputeObject(_nativeRef: Long): ComputeObjectInterface?
    private external fun native_asGraphicsObject(_nativeRef: Long): GraphicsObjectInterface?
    private external fun native_asMaskingObject(_nativeRef: Long): MaskingObjectInterface?
    private external fun native_loadAdditionalTexture(_nativeRef: Long, context: RenderingContextInterface, additionalTexture: TextureHolderInterface)
    private external fun native_loadTextures(_nativeRef: Long, context: RenderingContextInterface, textureHolder1: TextureHolderInterface, textureHolder2: TextureHolderInterface)
    private external fun native_removeAdditionalTexture(_nativeRef: Long)
    private external fun native_removeTextures(_nativeRef: Long)
    private external fun native_setFrame(_nativeRef: Long, frame: Quad3dD, textureCoordinates: RectD, particleCount: Int, origin: Vec3D, is3d: Boolean)
    private external fun native_setInverseVp(_nativeRef: Long, inverseVP: ArrayList<Float>)
    private external fun native_setOffscreenSource(_nativeRef: Long, renderTarget: RenderTargetInterface)
    private external fun native_setParticleFactor(_nativeRef: Long, factor: Float)
    private external fun native_setSubdivisionFactor(_nativeRef: Long, factor: Int)
    companion object {
      // JvmStatic makes this a true static method, so it can be invoked with just the handle once
      // the proxy itself is gone.
      @JvmStatic
      external fun nativeDestroy(nativeRef: Long)
    }
  }
}
