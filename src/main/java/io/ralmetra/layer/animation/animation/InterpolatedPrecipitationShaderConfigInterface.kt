/*
 * Holds the settings for an interpolated precipitation animation shader. These are a pattern
 * texture with its PatternScaleInfo, a ColorScaleInfo, separate colors for past and future
 * outdated data, and an outline width. They also include flags for drawing the outdated line and
 * for interpolating the pattern, plus a ReconstructionMappingType. The values sit in a native
 * object created by the static create factory and are read through CppProxy. Each CppProxy
 * override asserts that the proxy is live, then calls a private external method with the stored
 * pointer. asShaderConfig() exposes the setting as the general AnimationShaderConfigInterface.
 */
package io.ralmetra.layer.animation.animation

import com.snapchat.djinni.NativeObjectManager
import io.ralmetra.mapscore.shared.graphics.common.Color
import io.ralmetra.mapscore.shared.graphics.objects.TextureHolderInterface
import io.ralmetra.mapscore.shared.graphics.shader.BlendMode
import java.util.concurrent.atomic.AtomicBoolean

abstract class InterpolatedPrecipitationShaderConfigInterface {
    abstract fun getPatternScaleInfo(): PatternScaleInfo
    abstract fun getPatternTexture(): TextureHolderInterface
    abstract fun getColorScaleInfo(): ColorScaleInfo
    abstract fun getPastOutdatedColor(): Color
    abstract fun getFutureOutdatedColor(): Color
    abstract fun getOutlineWidth(): Float
    abstract fun getDrawOutdatedLine(): Boolean
    abstract fun doInterpolatePattern(): Boolean
    /**
     * Despite the Uses prefix, this returns a ReconstructionMappingType, not a Boolean, so callers
     * get a mapping type rather than a yes/no answer.
     */
    abstract fun getUsesMappingTable(): ReconstructionMappingType

    abstract fun asShaderConfig(): AnimationShaderConfigInterface

    class CppProxy private constructor(
            private val nativeRef: Long,
    ) : InterpolatedPrecipitationShaderConfigInterface() {

        /**
         * The flag is atomic so that a read from any thread sees a consistent value; each override
         * asserts that it is still false before touching the native pointer.
         */
        private val destroyed = AtomicBoolean(false)

        init {
            // A zero pointer would make every native_ call address nothing, so it is refused with
            // IllegalStateException.
            if (nativeRef == 0L) error("nativeRef is zero")
            // Registering with the djinni NativeObjectManager ties the native object's lifetime to
            // this proxy, which is released through nativeDestroy once collected.
            NativeObjectManager.register(this, nativeRef)
        }

        companion object {
            @JvmStatic
            external fun nativeDestroy(nativeRef: Long)
        }

        override fun getPatternScaleInfo(): PatternScaleInfo {
            assert(!destroyed.get())
            return native_getPatternScaleInfo(nativeRef)
        }

        override fun getPatternTexture(): TextureHolderInterface {
            assert(!destroyed.get())
            return native_getPatternTexture(nativeRef)
        }

        override fun getColorScaleInfo(): ColorScaleInfo {
            assert(!destroyed.get())
            return native_getColorScaleInfo(nativeRef)
        }

        override fun getPastOutdatedColor(): Color {
            assert(!destroyed.get())
            return native_getPastOutdatedColor(nativeRef)
        }

        override fun getFutureOutdatedColor(): Color {
            assert(!destroyed.get())
            return native_getFutureOutdatedColor(nativeRef)
        }

        override fun getOutlineWidth(): Float {
            assert(!destroyed.get())
            return native_getOutlineWidth(nativeRef)
        }

        override fun getDrawOutdatedLine(): Boolean {
            assert(!destroyed.get())
            return native_getDrawOutdatedLine(nativeRef)
        }

        override fun doInterpolatePattern(): Boolean {
            assert(!destroyed.get())
            return native_doInterpolatePattern(nativeRef)
        }

        /**
         * Like every getter here, this forwards to native code only after the liveness assert; the
         * mapping value itself comes from the native side.
         */
        override fun getUsesMappingTable(): ReconstructionMappingType {
            assert(!destroyed.get())
            return native_getUsesMappingTable(nativeRef)
        }

        override fun asShaderConfig(): AnimationShaderConfigInterface {
            assert(!destroyed.get())
            return native_asShaderConfig(nativeRef)
        }

        private external fun native_getPatternScaleInfo(nativeRef: Long): PatternScaleInfo

        private external fun native_getPatternTexture(nativeRef: Long): TextureHolderInterface

        private external fun native_getColorScaleInfo(nativeRef: Long): ColorScaleInfo

        private external fun native_getPastOutdatedColor(nativeRef: Long): Color

        private external fun native_getFutureOutdatedColor(nativeRef: Long): Color

        private external fun native_getOutlineWidth(nativeRef: Long): Float

        private external fun native_getDrawOutdatedLine(nativeRef: Long): Boolean

        private external fun native_doInterpolatePattern(nativeRef: Long): Boolean

        private external fun native_getUsesMappingTable(nativeRef: Long): ReconstructionMappingType

        private external fun native_asShaderConfig(nativeRef: Long): AnimationShaderConfigInterface

    }

    companion object {
        /**
         * Takes the values in the same order as the getters, with patternMapping supplying the
         * PatternScaleInfo and reconstructionMapping the ReconstructionMappingType. blendMode has
         * no getter on this type.
         */
        @JvmStatic
        external fun create(
            blendMode: BlendMode,
            patternMapping: PatternScaleInfo,
            patternTexture: TextureHolderInterface,
            colorScaleInfo: ColorScaleInfo,
            pastOutdatedColor: Color,
            futureOutdatedColor: Color,
            outlineWidth: Float,
            drawOutdatedLine: Boolean,
            interpolatePattern: Boolean,
            reconstructionMapping: ReconstructionMappingType
        ): InterpolatedPrecipitationShaderConfigInterface
    }
}
