/*
 * Gives the shader setting for a pattern-based animation layer. It holds a main ColorChannel, a
 * PatternScaleInfo, the pattern texture and a flag for using the full sprite shader. The static
 * create factory builds the native object, and CppProxy holds its pointer. Each getter first
 * asserts that the proxy is not destroyed, then forwards to a private external method.
 * asShaderConfig() hands the setting to code that expects the general
 * AnimationShaderConfigInterface.
 */
package io.ralmetra.layer.animation.animation

import com.snapchat.djinni.NativeObjectManager
import io.ralmetra.layer.animation.graphics.ColorChannel
import io.ralmetra.mapscore.shared.graphics.objects.TextureHolderInterface
import io.ralmetra.mapscore.shared.graphics.shader.BlendMode
import java.util.concurrent.atomic.AtomicBoolean

abstract class InterpolatedPatternShaderConfigInterface {
    abstract fun getMainColorChannel(): ColorChannel
    abstract fun getPatternScaleInfo(): PatternScaleInfo
    abstract fun getPatternTexture(): TextureHolderInterface
    abstract fun getUseFullSpriteShader(): Boolean

    abstract fun asShaderConfig(): AnimationShaderConfigInterface

    class CppProxy private constructor(
            private val nativeRef: Long,
    ) : InterpolatedPatternShaderConfigInterface() {

        private val destroyed = AtomicBoolean(false)

        init {
            // A zero pointer cannot address a native object, so construction stops with
            // IllegalStateException before registration.
            if (nativeRef == 0L) error("nativeRef is zero")
            // Registering with the djinni NativeObjectManager ties the native object's lifetime to
            // this proxy, so it is released through nativeDestroy once the proxy is collected.
            NativeObjectManager.register(this, nativeRef)
        }

        companion object {
            @JvmStatic
            external fun nativeDestroy(nativeRef: Long)
        }

        override fun getMainColorChannel(): ColorChannel {
            assert(!destroyed.get())
            return native_getMainColorChannel(nativeRef)
        }

        override fun getPatternScaleInfo(): PatternScaleInfo {
            assert(!destroyed.get())
            return native_getPatternScaleInfo(nativeRef)
        }

        override fun getPatternTexture(): TextureHolderInterface {
            assert(!destroyed.get())
            return native_getPatternTexture(nativeRef)
        }

        override fun getUseFullSpriteShader(): Boolean {
            assert(!destroyed.get())
            return native_getUseFullSpriteShader(nativeRef)
        }

        override fun asShaderConfig(): AnimationShaderConfigInterface {
            assert(!destroyed.get())
            return native_asShaderConfig(nativeRef)
        }

        private external fun native_getMainColorChannel(nativeRef: Long): ColorChannel

        private external fun native_getPatternScaleInfo(nativeRef: Long): PatternScaleInfo

        private external fun native_getPatternTexture(nativeRef: Long): TextureHolderInterface

        private external fun native_getUseFullSpriteShader(nativeRef: Long): Boolean

        private external fun native_asShaderConfig(nativeRef: Long): AnimationShaderConfigInterface

    }

    companion object {
        /**
         * The PatternScaleInfo argument is named patternMapping here; it is the only argument of
         * the type that getPatternScaleInfo returns.
         */
        @JvmStatic
        external fun create(blendMode: BlendMode, mainColorChannel: ColorChannel, patternMapping: PatternScaleInfo, patternTexture: TextureHolderInterface, useFullSpriteShader: Boolean): InterpolatedPatternShaderConfigInterface
    }
}
