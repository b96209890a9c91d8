/*
 * Creates the interpolation shaders of the animation layer, each returned as a nullable result
 * that callers must check before use. CppProxy keeps one native handle and registers it with
 * NativeObjectManager when it is built. It turns every call into its external counterpart, with
 * the handle placed first and the other arguments kept in order. The shaders feed the other types
 * here: an InterpolationShaderInterface converts into the ShaderProgramInterface that
 * createQuadInterpolated takes, and a wind particles shader goes into createWindParticles.
 */
package io.ralmetra.layer.animation.graphics

import com.snapchat.djinni.NativeObjectManager

import io.ralmetra.layer.animation.animation.LevelsBlendMode
import io.ralmetra.layer.animation.animation.ReconstructionMappingType
import io.ralmetra.mapscore.shared.graphics.common.Color
import io.ralmetra.mapscore.shared.graphics.common.Vec2F

import java.util.concurrent.atomic.AtomicBoolean

abstract class AnimationShaderFactoryInterface {
    /**
     * Returns the base InterpolationShaderInterface itself, so the result accepts setAlpha and
     * setInterpolationFactor with no conversion step; greyFactor passes through as a single float.
     */
    abstract fun createCloudInterpolationShader(isUnitSphere: Boolean, isMagnifyingTile: Boolean, greyFactor: Float): InterpolationShaderInterface?
    abstract fun createCloudLevelInterpolationShader(isUnitSphere: Boolean, isMagnifyingTile: Boolean, lowColor: Color, mediumColor: Color, highColor: Color, levelsBlendMode: LevelsBlendMode): InterpolationShaderInterface?
    abstract fun createFullSpriteTexturePatternInterpolationShader(): TexturePatternInterpolationShaderInterface?
    abstract fun createPrecipitationInterpolationShader(type: PrecipitationInterpolationShaderType, usesOutline: Boolean, interpolatePattern: Boolean, isUnitSphere: Boolean, isMagnifyingTile: Boolean, reconstructionMappingType: ReconstructionMappingType): PrecipitationShaderInterface?
    abstract fun createTextureInterpolationShader(isUnitSphere: Boolean, isMagnifyingTile: Boolean, isAltitudeCorrected: Boolean): TextureInterpolationShaderInterface?
    abstract fun createTexturePatternInterpolationShader(): TexturePatternInterpolationShaderInterface?
    abstract fun createWindAreaShader(isUnitSphere: Boolean, isMagnifyingTile: Boolean): WindAreaInterpolationShaderInterface?
    abstract fun createWindArrowTexturePatternInterpolationShader(isUnitSphere: Boolean, isMagnifyingTile: Boolean): TexturePatternInterpolationShaderInterface?
    abstract fun createWindParticlesShader(isUnitSphere: Boolean, isMagnifyingTile: Boolean, fadeInRangeMs: Vec2F, fadeAlphaOffsets: Vec2F): WindParticlesShaderInterface?

    class CppProxy private constructor(
        private val nativeRef: Long
    ) : AnimationShaderFactoryInterface() {
        // Read by each proxy method through assert; that check runs only when JVM assertions are
        // enabled, and otherwise calls go straight to native code.
        private val destroyed = AtomicBoolean(false)

        init {
            if (nativeRef == 0L) throw java.lang.RuntimeException("nativeRef is zero")
            NativeObjectManager.register(this, nativeRef)
        }

        override fun createCloudInterpolationShader(isUnitSphere: Boolean, isMagnifyingTile: Boolean, greyFactor: Float): InterpolationShaderInterface? {
            assert(!destroyed.get()) { "trying to use a destroyed object" }
            // For example, createCloudInterpolationShader(true, false, 0.5f) becomes
            // native_createCloudInterpolationShader(nativeRef, true, false, 0.5f), and its result,
            // null included, is returned unchanged.
            return native_createCloudInterpolationShader(nativeRef, isUnitSphere, isMagnifyingTile, greyFactor)
        }

        override fun createCloudLevelInterpolationShader(isUnitSphere: Boolean, isMagnifyingTile: Boolean, lowColor: Color, mediumColor: Color, highColor: Color, levelsBlendMode: LevelsBlendMode): InterpolationShaderInterface? {
            assert(!destroyed.get()) { "trying to use a destroyed object" }
            return native_createCloudLevelInterpolationShader(nativeRef, isUnitSphere, isMagnifyingTile, lowColor, mediumColor, highColor, levelsBlendMode)
        }

        override fun createFullSpriteTexturePatternInterpolationShader(): TexturePatternInterpolationShaderInterface? {
            assert(!destroyed.get()) { "trying to use a destroyed object" }
            return native_createFullSpriteTexturePatternInterpolationShader(nativeRef)
        }

        override fun createPrecipitationInterpolationShader(type: PrecipitationInterpolationShaderType, usesOutline: Boolean, interpolatePattern: Boolean, isUnitSphere: Boolean, isMagnifyingTile: Boolean, reconstructionMappingType: ReconstructionMappingType): PrecipitationShaderInterface? {
            assert(!destroyed.get()) { "trying to use a destroyed object" }
            // Six arguments follow nativeRef in declared order; swapping isUnitSphere and
            // isMagnifyingTile would still compile because both are Boolean, so the order must
            // match the external declaration exactly.
            return native_createPrecipitationInterpolationShader(nativeRef, type, usesOutline, interpolatePattern, isUnitSphere, isMagnifyingTile, reconstructionMappingType)
        }

        override fun createTextureInterpolationShader(isUnitSphere: Boolean, isMagnifyingTile: Boolean, isAltitudeCorrected: Boolean): TextureInterpolationShaderInterface? {
            assert(!destroyed.get()) { "trying to use a destroyed object" }
            return native_createTextureInterpolationShader(nativeRef, isUnitSphere, isMagnifyingTile, isAltitudeCorrected)
        }

        override fun createTexturePatternInterpolationShader(): TexturePatternInterpolationShaderInterface? {
            assert(!destroyed.get()) { "trying to use a destroyed object" }
            return native_createTexturePatternInterpolationShader(nativeRef)
        }

        override fun createWindAreaShader(isUnitSphere: Boolean, isMagnifyingTile: Boolean): WindAreaInterpolationShaderInterface? {
            assert(!destroyed.get()) { "trying to use a destroyed object" }
            return native_createWindAreaShader(nativeRef, isUnitSphere, isMagnifyingTile)
        }

        override fun createWindArrowTexturePatternInterpolationShader(isUnitSphere: Boolean, isMagnifyingTile: Boolean): TexturePatternInterpolationShaderInterface? {
            assert(!destroyed.get()) { "trying to use a destroyed object" }
            return native_createWindArrowTexturePatternInterpolationShader(nativeRef, isUnitSphere, isMagnifyingTile)
        }

        override fun createWindParticlesShader(isUnitSphere: Boolean, isMagnifyingTile: Boolean, fadeInRangeMs: Vec2F, fadeAlphaOffsets: Vec2F): WindParticlesShaderInterface? {
            assert(!destroyed.get()) { "trying to use a destroyed object" }
            return native_createWindParticlesShader(nativeRef, isUnitSphere, isMagnifyingTile, fadeInRangeMs, fadeAlphaOffsets)
        }

        // Each external function takes the handle as its first parameter and binds to native code
        // when called; if no binding exists, the JVM throws UnsatisfiedLinkError at that call.
        private external fun native_createCloudInterpolationShader(_nativeRef: Long, isUnitSphere: Boolean, isMagnifyingTile: Boolean, greyFactor: Float): InterpolationShaderInterface?
        private external fun native_createCloudLevelInterpolationShader(_nativeRef: Long, isUnitSphere: Boolean, isMagnifyingTile: Boolean, lowColor: Color, mediumColor: Color, highColor: Color, levelsBlendMode: LevelsBlendMode): InterpolationShaderInterface?
        private external fun native_createFullSpriteTexturePatternInterpolationShader(_nativeRef: Long): TexturePatternInterpolationShaderInterface?
        private external fun native_createPrecipitationInterpolationShader(_nativeRef: Long, type: PrecipitationInterpolationShaderType, usesOutline: Boolean, interpolatePattern: Boolean, isUnitSphere: Boolean, isMagnifyingTile: Boolean, reconstructionMappingType: ReconstructionMappingType): PrecipitationShaderInterface?
        private external fun native_createTextureInterpolationShader(_nativeRef: Long, isUnitSphere: Boolean, isMagnifyingTile: Boolean, isAltitudeCorrected: Boolean): TextureInterpolationShaderInterface?
        private external fun native_createTexturePatternInterpolationShader(_nativeRef: Long): TexturePatternInterpolationShaderInterface?
        private external fun native_createWindAreaShader(_nativeRef: Long, isUnitSphere: Boolean, isMagnifyingTile: Boolean): WindAreaInterpolationShaderInterface?
        private external fun native_createWindArrowTexturePatternInterpolationShader(_nativeRef: Long, isUnitSphere: Boolean, isMagnifyingTile: Boolean): TexturePatternInterpolationShaderInterface?
        private external fun native_createWindParticlesShader(_nativeRef: Long, isUnitSphere: Boolean, isMagnifyingTile: Boolean, fadeInRangeMs: Vec2F, fadeAlphaOffsets: Vec2F): WindParticlesShaderInterface?

        companion object {
            // JvmStatic makes nativeDestroy a true static method of CppProxy, so it can be called
            // with a handle and no proxy instance; nothing in this class calls it.
            @JvmStatic
            external fun nativeDestroy(nativeRef: Long)
        }
    }
}
