/*
 * Exposes a color-scale layer whose texture, blend mode and render pass index are set from Kotlin,
 * and which asLayerInterface hands out as a LayerInterface. Instances come from two places. The
 * companion factories construct a SingleStepColorScaleLayer directly. CppProxy wraps a native
 * object by handle and forwards each call after asserting that the object is not marked destroyed.
 * setTexture pairs a texture holder with a QuadCoord, which the native side receives as its
 * bounds.
 */
package io.ralmetra.layer.animation.animation

import com.snapchat.djinni.NativeObjectManager

import io.ralmetra.layer.animation.graphics.AnimationGraphicsObjectFactoryInterface
import io.ralmetra.layer.animation.graphics.AnimationShaderFactoryInterface
import io.ralmetra.layer.animation.graphics.ColorChannel
import io.ralmetra.mapscore.shared.graphics.common.Color
import io.ralmetra.mapscore.shared.graphics.objects.TextureHolderInterface
import io.ralmetra.mapscore.shared.graphics.shader.BlendMode
import io.ralmetra.mapscore.shared.map.LayerInterface
import io.ralmetra.mapscore.shared.map.coordinates.QuadCoord

import java.util.concurrent.atomic.AtomicBoolean

import unnamed.ExceptionUtils

abstract class SingleStepColorScaleLayerInterface protected constructor() {
    abstract fun asLayerInterface(): LayerInterface?

    abstract fun clearTexture()

    abstract fun setBlendMode(blendMode: BlendMode)

    abstract fun setRenderPassIndex(index: Int)

    abstract fun setTexture(quad: QuadCoord, data: TextureHolderInterface)

    class CppProxy private constructor(nativeRef: Long) : SingleStepColorScaleLayerInterface() {
        private val nativeRef: Long
        // Checked only through assert, so a use after destruction goes unnoticed unless JVM
        // assertions are enabled.
        private val destroyed: AtomicBoolean = AtomicBoolean(false)

        init {
            // The zero check comes before the store and the registration, so a zero handle is
            // reported through ExceptionUtils.throwIllegalState first.
            if (nativeRef == 0L) ExceptionUtils.throwIllegalState("nativeRef is zero")
            this.nativeRef = nativeRef
            // Passing both the proxy and its handle lets the djinni NativeObjectManager link the
            // native object's lifetime to this proxy.
            NativeObjectManager.register(this, nativeRef)
        }

        override fun asLayerInterface(): LayerInterface? {
            assert(!this.destroyed.get()) { "trying to use a destroyed object" }
            return native_asLayerInterface(this.nativeRef)
        }

        override fun clearTexture() {
            assert(!this.destroyed.get()) { "trying to use a destroyed object" }
            native_clearTexture(this.nativeRef)
        }

        override fun setBlendMode(blendMode: BlendMode) {
            // The override demands a non-null BlendMode while the external function accepts null,
            // so Kotlin's parameter check stops a null before it reaches native code.
            assert(!this.destroyed.get()) { "trying to use a destroyed object" }
            native_setBlendMode(this.nativeRef, blendMode)
        }

        override fun setRenderPassIndex(index: Int) {
            assert(!this.destroyed.get()) { "trying to use a destroyed object" }
            native_setRenderPassIndex(this.nativeRef, index)
        }

        override fun setTexture(quad: QuadCoord, data: TextureHolderInterface) {
            assert(!this.destroyed.get()) { "trying to use a destroyed object" }
            // The quad reaches native code as its bounds parameter, alongside the texture holder.
            native_setTexture(this.nativeRef, quad, data)
        }

        private external fun native_asLayerInterface(nativeRef: Long): LayerInterface?

        private external fun native_clearTexture(nativeRef: Long)

        private external fun native_setBlendMode(nativeRef: Long, blendMode: BlendMode?)

        private external fun native_setRenderPassIndex(nativeRef: Long, renderPassIndex: Int)

        private external fun native_setTexture(
            nativeRef: Long,
            bounds: QuadCoord?,
            data: TextureHolderInterface?
        )

        companion object {
            @JvmStatic
            external fun nativeDestroy(nativeRef: Long)
        }
    }

    companion object {
        /**
         * Builds a SingleStepColorScaleLayer in Kotlin from the color scale info, both channels,
         * the fixed color and the fixed factor, and returns it as this interface.
         */
        @JvmStatic
        fun create(
            colorScaleInfo: ColorScaleInfo?,
            channel: ColorChannel?,
            secondaryChannel: ColorChannel?,
            fixedColor: Color?,
            fixedFactor: Float?,
            graphicsFactory: AnimationGraphicsObjectFactoryInterface?,
            shaderFactory: AnimationShaderFactoryInterface?
        ): SingleStepColorScaleLayerInterface? = SingleStepColorScaleLayer(colorScaleInfo, channel, secondaryChannel, fixedColor, fixedFactor)

        /**
         * Constructs the layer exactly as create does, from the same five values in the same
         * order.
         */
        @JvmStatic
        fun createWithOpenGl(
            colorScaleInfo: ColorScaleInfo?,
            channel: ColorChannel?,
            secondaryChannel: ColorChannel?,
            fixedColor: Color?,
            fixedFactor: Float?
        ): SingleStepColorScaleLayerInterface? = SingleStepColorScaleLayer(colorScaleInfo, channel, secondaryChannel, fixedColor, fixedFactor)
    }
}
