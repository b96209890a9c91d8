/*
 * Wraps a native dynamic-lines shader config that can be viewed as a generic
 * AnimationShaderConfigInterface. Instances come from the external create. Each proxy forwards to
 * its native object through a handle, with the same zero check and manager registration as the
 * other proxies.
 */
package io.ralmetra.layer.animation.animation

import com.snapchat.djinni.NativeObjectManager

import java.util.concurrent.atomic.AtomicBoolean

abstract class DynamicLinesShaderConfigInterface {
    abstract fun asShaderConfig(): AnimationShaderConfigInterface

    class CppProxy private constructor(
        private val nativeRef: Long
    ) : DynamicLinesShaderConfigInterface() {
        private val destroyed: AtomicBoolean = AtomicBoolean(false)

        init {
            if (nativeRef == 0L) {
                throw IllegalStateException("nativeRef is zero")
            }
            NativeObjectManager.register(this, nativeRef)
        }

        override fun asShaderConfig(): AnimationShaderConfigInterface {
            assert(!this.destroyed.get()) { "trying to use a destroyed object" }
            return native_asShaderConfig(this.nativeRef)
        }

        private external fun native_asShaderConfig(nativeRef: Long): AnimationShaderConfigInterface

        companion object {
            @JvmStatic
            external fun nativeDestroy(nativeRef: Long)
        }
    }
    companion object {
        /**
         * create returns a nullable type, so callers must handle the case where no native config
         * is produced.
         */
        @JvmStatic
        external fun create(): DynamicLinesShaderConfigInterface?
    }
}
