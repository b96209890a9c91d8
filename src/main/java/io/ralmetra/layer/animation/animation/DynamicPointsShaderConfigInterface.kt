/*
 * Wraps a native dynamic-points shader config built around a DynamicPointsLocalDataProvider. The
 * external create takes that provider and may return null. The proxy then exposes the config as a
 * generic AnimationShaderConfigInterface and hands back a provider through getLocalDataProvider,
 * and both calls are forwarded through the native handle.
 */
package io.ralmetra.layer.animation.animation

import com.snapchat.djinni.NativeObjectManager

import java.util.concurrent.atomic.AtomicBoolean

abstract class DynamicPointsShaderConfigInterface {
    abstract fun asShaderConfig(): AnimationShaderConfigInterface

    abstract fun getLocalDataProvider(): DynamicPointsLocalDataProvider

    class CppProxy private constructor(
        private val nativeRef: Long
    ) : DynamicPointsShaderConfigInterface() {
        private val destroyed: AtomicBoolean = AtomicBoolean(false)

        init {
            // This uses the same guard as the other proxies: a zero handle fails fast, and a valid
            // one is registered so that the native object can be freed.
            if (nativeRef == 0L) {
                throw IllegalStateException("nativeRef is zero")
            }
            NativeObjectManager.register(this, nativeRef)
        }

        override fun asShaderConfig(): AnimationShaderConfigInterface {
            assert(!this.destroyed.get()) { "trying to use a destroyed object" }
            return native_asShaderConfig(this.nativeRef)
        }

        override fun getLocalDataProvider(): DynamicPointsLocalDataProvider {
            assert(!this.destroyed.get()) { "trying to use a destroyed object" }
            return native_getLocalDataProvider(this.nativeRef)
        }

        private external fun native_asShaderConfig(nativeRef: Long): AnimationShaderConfigInterface

        private external fun native_getLocalDataProvider(nativeRef: Long): DynamicPointsLocalDataProvider

        companion object {
            @JvmStatic
            external fun nativeDestroy(nativeRef: Long)
        }
    }
    companion object {
        /**
         * A null result means no config was produced, so check it before calling asShaderConfig.
         */
        @JvmStatic
        external fun create(dataProvider: DynamicPointsLocalDataProvider): DynamicPointsShaderConfigInterface?
    }
}
