/*
 * Wraps a native wind shader configuration. The companion create takes two textures, a
 * WindShaderMode, pattern scaling, two render pass indices, a particle number factor, a fade-in
 * range, alpha offsets and an outline color. Each getter on CppProxy fetches the matching value
 * from the native object through its handle. The interface declares no setters, so none of these
 * values can be changed through it. asShaderConfig gives the same object typed as the more general
 * AnimationShaderConfigInterface.
 */
package io.ralmetra.layer.animation.animation

import com.snapchat.djinni.NativeObjectManager

import io.ralmetra.mapscore.shared.graphics.common.Color
import io.ralmetra.mapscore.shared.graphics.common.Vec2F
import io.ralmetra.mapscore.shared.graphics.objects.TextureHolderInterface

import java.util.concurrent.atomic.AtomicBoolean

abstract class WindShaderConfigInterface {

    companion object {
        /**
         * The fade-in range in milliseconds and the alpha offsets are each a Vec2F pair.
         * particlesRenderPassIndex and patternRenderPassIndex are separate arguments, so particles
         * and pattern can be given different passes.
         */
        @JvmStatic
        external fun create(arrowTexture: TextureHolderInterface, particleTexture: TextureHolderInterface, mode: WindShaderMode, patternMapping: PatternScaleInfo, particlesRenderPassIndex: Int, patternRenderPassIndex: Int, particleNumberFactor: Float, fadeInRangeMs: Vec2F, fadeAlphaOffsets: Vec2F, outlineColor: Color): WindShaderConfigInterface

    }

    /**
     * Returns this configuration viewed as an AnimationShaderConfigInterface.
     */
    abstract fun asShaderConfig(): AnimationShaderConfigInterface

    abstract fun getArrowTexture(): TextureHolderInterface

    abstract fun getFadeAlphaOffsets(): Vec2F

    abstract fun getFadeInRangeMs(): Vec2F

    abstract fun getMode(): WindShaderMode

    abstract fun getOutlineColor(): Color

    abstract fun getParticleNumberFactor(): Float

    abstract fun getParticleTexture(): TextureHolderInterface

    abstract fun getParticlesRenderPassIndex(): Int

    abstract fun getPatternMapping(): PatternScaleInfo

    abstract fun getPatternRenderPassIndex(): Int

    // Proxy for a native object referenced by nativeRef
    class CppProxy private constructor(private val nativeRef: Long) : WindShaderConfigInterface() {
        private val destroyed: AtomicBoolean = AtomicBoolean(false)

        /**
         * A zero handle throws IllegalStateException. Otherwise the proxy is registered, so
         * NativeObjectManager can run nativeDestroy with the handle once the proxy is garbage
         * collected.
         */
        init {
            if (nativeRef == 0L) error("nativeRef is zero")
            NativeObjectManager.register(this, nativeRef)
        }

        /**
         * The overrides keep no copy of any value on the Kotlin side and return whatever the
         * native call gives. Nothing is cached, so every repeated call crosses JNI again.
         */
        override fun asShaderConfig(): AnimationShaderConfigInterface {
            destroyed.get()
            return native_asShaderConfig(nativeRef)
        }

        override fun getArrowTexture(): TextureHolderInterface {
            destroyed.get()
            return native_getArrowTexture(nativeRef)
        }

        override fun getFadeAlphaOffsets(): Vec2F {
            destroyed.get()
            return native_getFadeAlphaOffsets(nativeRef)
        }

        override fun getFadeInRangeMs(): Vec2F {
            destroyed.get()
            return native_getFadeInRangeMs(nativeRef)
        }

        override fun getMode(): WindShaderMode {
            destroyed.get()
            return native_getMode(nativeRef)
        }

        override fun getOutlineColor(): Color {
            destroyed.get()
            return native_getOutlineColor(nativeRef)
        }

        override fun getParticleNumberFactor(): Float {
            destroyed.get()
            return native_getParticleNumberFactor(nativeRef)
        }

        override fun getParticleTexture(): TextureHolderInterface {
            destroyed.get()
            return native_getParticleTexture(nativeRef)
        }

        override fun getParticlesRenderPassIndex(): Int {
            destroyed.get()
            return native_getParticlesRenderPassIndex(nativeRef)
        }

        override fun getPatternMapping(): PatternScaleInfo {
            destroyed.get()
            return native_getPatternMapping(nativeRef)
        }

        override fun getPatternRenderPassIndex(): Int {
            destroyed.get()
            return native_getPatternRenderPassIndex(nativeRef)
        }

        /**
         * The instance externals take the handle as their first argument, because native code
         * finds its object through it.
         */
        private external fun native_asShaderConfig(_nativeRef: Long): AnimationShaderConfigInterface

        private external fun native_getArrowTexture(_nativeRef: Long): TextureHolderInterface

        private external fun native_getFadeAlphaOffsets(_nativeRef: Long): Vec2F

        private external fun native_getFadeInRangeMs(_nativeRef: Long): Vec2F

        private external fun native_getMode(_nativeRef: Long): WindShaderMode

        private external fun native_getOutlineColor(_nativeRef: Long): Color

        private external fun native_getParticleNumberFactor(_nativeRef: Long): Float

        private external fun native_getParticleTexture(_nativeRef: Long): TextureHolderInterface

        private external fun native_getParticlesRenderPassIndex(_nativeRef: Long): Int

        private external fun native_getPatternMapping(_nativeRef: Long): PatternScaleInfo

        private external fun native_getPatternRenderPassIndex(_nativeRef: Long): Int

        /**
         * Static, so it can be called with only the stored handle and no live proxy instance.
         */
        companion object {
            @JvmStatic
            external fun nativeDestroy(nativeRef: Long)
        }
    }
}
