/*
 * Builds the drawable parts of the animation layer: particle buffers, interpolated quads and wind
 * particle objects. CppProxy stands for a native implementation of the factory. Each proxy method
 * asserts the object is not marked destroyed, passes the stored native handle and its own
 * arguments to a matching external function, and returns what comes back. The buffer from
 * createParticleBuffer has the type createWindParticles takes, so a caller creates the buffer
 * first and hands it in with a wind particles shader.
 */
package io.ralmetra.layer.animation.graphics

import com.snapchat.djinni.NativeObjectManager

import io.ralmetra.mapscore.shared.graphics.shader.ShaderProgramInterface

import java.util.concurrent.atomic.AtomicBoolean

abstract class AnimationGraphicsObjectFactoryInterface {
    abstract fun createParticleBuffer(): SharedGraphicsBufferInterface
    abstract fun createQuadInterpolated(shader: ShaderProgramInterface): Quad3dInterpolatedInterface
    /**
     * Unlike the other two creators, this one may return null, so callers must check the result.
     */
    abstract fun createWindParticles(shader: WindParticlesShaderInterface, sharedBuffer: SharedGraphicsBufferInterface): WindParticlesInterface?

    class CppProxy private constructor(
        private val nativeRef: Long
    ) : AnimationGraphicsObjectFactoryInterface() {
        private val destroyed = AtomicBoolean(false)

        init {
            // A zero handle fails construction before registration, so no proxy wraps a null
            // native pointer.
            if (nativeRef == 0L) throw java.lang.RuntimeException("nativeRef is zero")
            NativeObjectManager.register(this, nativeRef)
        }

        override fun createParticleBuffer(): SharedGraphicsBufferInterface {
            assert(!destroyed.get()) { "trying to use a destroyed object" }
            return native_createParticleBuffer(nativeRef)
        }

        override fun createQuadInterpolated(shader: ShaderProgramInterface): Quad3dInterpolatedInterface {
            assert(!destroyed.get()) { "trying to use a destroyed object" }
            return native_createQuadInterpolated(nativeRef, shader)
        }

        override fun createWindParticles(shader: WindParticlesShaderInterface, sharedBuffer: SharedGraphicsBufferInterface): WindParticlesInterface? {
            assert(!destroyed.get()) { "trying to use a destroyed object" }
            return native_createWindParticles(nativeRef, shader, sharedBuffer)
        }

        private external fun native_createParticleBuffer(_nativeRef: Long): SharedGraphicsBufferInterface
        private external fun native_createQuadInterpolated(_nativeRef: Long, shader: ShaderProgramInterface): Quad3dInterpolatedInterface
        private external fun native_createWindParticles(_nativeRef: Long, shader: WindParticlesShaderInterface, sharedBuffer: SharedGraphicsBufferInterface): WindParticlesInterface?

        companion object {
            @JvmStatic
            external fun nativeDestroy(nativeRef: Long)
        }
    }
}
