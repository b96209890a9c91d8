/*
 * Configures a native precipitation shader with color and pattern scale data as SharedBytes, plus
 * an outline color and width. CppProxy forwards each call with its handle after an assert on the
 * destroyed flag, and it stores none of the values itself. asInterpolationShaderProgramInterface
 * leads to InterpolationShaderInterface and from there to ShaderProgramInterface, the chain by
 * which a precipitation shader reaches createQuadInterpolated.
 */
package io.ralmetra.layer.animation.graphics

import com.snapchat.djinni.NativeObjectManager

import io.ralmetra.mapscore.shared.graphics.common.Color
import io.ralmetra.mapscore.shared.graphics.common.SharedBytes

import java.util.concurrent.atomic.AtomicBoolean

abstract class PrecipitationShaderInterface {
    abstract fun asInterpolationShaderProgramInterface(): InterpolationShaderInterface
    /**
     * Color and pattern scale data both arrive as SharedBytes that the JVM side never inspects, so
     * their layout has to match what the native side reads.
     */
    abstract fun setColorScaleInfos(values: SharedBytes)
    abstract fun setOutlineColor(outlineColor: Color)
    /**
     * Only a Float crosses here, and JVM code checks neither its range nor its sign.
     */
    abstract fun setOutlineSampleTargetWidth(outlineSampleTargetWidth: Float)
    abstract fun setPatternScaleInfos(values: SharedBytes)

    class CppProxy private constructor(
        private val nativeRef: Long
    ) : PrecipitationShaderInterface() {
        // Guards all five methods through assert, which is active only when JVM assertions are
        // enabled.
        private val destroyed = AtomicBoolean(false)

        init {
            // Zero handles are rejected before NativeObjectManager.register sees them.
            if (nativeRef == 0L) throw RuntimeException("nativeRef is zero")
            NativeObjectManager.register(this, nativeRef)
        }

        override fun asInterpolationShaderProgramInterface(): InterpolationShaderInterface {
            assert(!destroyed.get()) { "trying to use a destroyed object" }
            return native_asInterpolationShaderProgramInterface(nativeRef)
        }

        override fun setColorScaleInfos(values: SharedBytes) {
            assert(!destroyed.get()) { "trying to use a destroyed object" }
            native_setColorScaleInfos(nativeRef, values)
        }

        override fun setOutlineColor(outlineColor: Color) {
            assert(!destroyed.get()) { "trying to use a destroyed object" }
            native_setOutlineColor(nativeRef, outlineColor)
        }

        override fun setOutlineSampleTargetWidth(outlineSampleTargetWidth: Float) {
            assert(!destroyed.get()) { "trying to use a destroyed object" }
            native_setOutlineSampleTargetWidth(nativeRef, outlineSampleTargetWidth)
        }

        override fun setPatternScaleInfos(values: SharedBytes) {
            assert(!destroyed.get()) { "trying to use a destroyed object" }
            native_setPatternScaleInfos(nativeRef, values)
        }

        private external fun native_asInterpolationShaderProgramInterface(_nativeRef: Long): InterpolationShaderInterface
        private external fun native_setColorScaleInfos(_nativeRef: Long, values: SharedBytes)
        private external fun native_setOutlineColor(_nativeRef: Long, outlineColor: Color)
        private external fun native_setOutlineSampleTargetWidth(_nativeRef: Long, outlineSampleTargetWidth: Float)
        private external fun native_setPatternScaleInfos(_nativeRef: Long, values: SharedBytes)

        companion object {
            @JvmStatic
            external fun nativeDestroy(nativeRef: Long)
        }
    }
}
