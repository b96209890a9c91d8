/*
 * Sets the values a native interpolation shader uses, each passed as a float or a Vec2F pair.
 * CppProxy holds only the native handle and the destroyed flag, so nothing set here is kept on the
 * JVM side and nothing can be read back. asShaderProgramInterface turns a configured shader into
 * the ShaderProgramInterface that createQuadInterpolated takes, which is how the shader reaches a
 * quad.
 */
package io.ralmetra.layer.animation.graphics

import com.snapchat.djinni.NativeObjectManager

import io.ralmetra.mapscore.shared.graphics.common.Vec2F
import io.ralmetra.mapscore.shared.graphics.shader.ShaderProgramInterface

import java.util.concurrent.atomic.AtomicBoolean

abstract class InterpolationShaderInterface {
    /**
     * Converts through a native call rather than a cast, since CppProxy does not itself extend
     * ShaderProgramInterface.
     */
    abstract fun asShaderProgramInterface(): ShaderProgramInterface
    abstract fun setAlpha(alpha: Float)
    /**
     * The value goes to native code as given; the JVM side enforces no range.
     */
    abstract fun setInterpolationFactor(interpolation: Float)
    abstract fun setMagnifyingCenterPosition(position: Vec2F)
    abstract fun setScalingFactor(factor: Float)
    /**
     * Takes both factors as one Vec2F, so both axes change in a single native call.
     */
    abstract fun setTexelPerScreenPixelFactors(texelPerScreenPixelFactors: Vec2F)

    class CppProxy private constructor(
        private val nativeRef: Long,
    ) : InterpolationShaderInterface() {
        // Shared by all six methods as their assert guard.
        private val destroyed = AtomicBoolean(false)

        init {
            if (nativeRef == 0L) throw RuntimeException("nativeRef is zero")
            NativeObjectManager.register(this, nativeRef)
        }

        override fun asShaderProgramInterface(): ShaderProgramInterface {
            assert(!destroyed.get()) { "trying to use a destroyed object" }
            return native_asShaderProgramInterface(nativeRef)
        }

        override fun setAlpha(alpha: Float) {
            assert(!destroyed.get()) { "trying to use a destroyed object" }
            native_setAlpha(nativeRef, alpha)
        }

        override fun setInterpolationFactor(interpolation: Float) {
            assert(!destroyed.get()) { "trying to use a destroyed object" }
            native_setInterpolationFactor(nativeRef, interpolation)
        }

        override fun setMagnifyingCenterPosition(position: Vec2F) {
            assert(!destroyed.get()) { "trying to use a destroyed object" }
            native_setMagnifyingCenterPosition(nativeRef, position)
        }

        override fun setScalingFactor(factor: Float) {
            assert(!destroyed.get()) { "trying to use a destroyed object" }
            native_setScalingFactor(nativeRef, factor)
        }

        override fun setTexelPerScreenPixelFactors(texelPerScreenPixelFactors: Vec2F) {
            assert(!destroyed.get()) { "trying to use a destroyed object" }
            native_setTexelPerScreenPixelFactors(nativeRef, texelPerScreenPixelFactors)
        }

        // The external setters return nothing, so a setter gives its caller no sign of success or
        // failure.
        private external fun native_asShaderProgramInterface(_nativeRef: Long): ShaderProgramInterface
        private external fun native_setAlpha(_nativeRef: Long, alpha: Float)
        private external fun native_setInterpolationFactor(_nativeRef: Long, interpolation: Float)
        private external fun native_setMagnifyingCenterPosition(_nativeRef: Long, position: Vec2F)
        private external fun native_setScalingFactor(_nativeRef: Long, factor: Float)
        private external fun native_setTexelPerScreenPixelFactors(_nativeRef: Long, texelPerScreenPixelFactors: Vec2F)

        companion object {
            @JvmStatic
            external fun nativeDestroy(nativeRef: Long)
        }
    }
}
