/*
 * Wraps a native interpolated cloud shader setting whose one readable value is a grey factor, with
 * asShaderConfig() giving the setting as the general animation shader type. Instances come from
 * either static factory, and CppProxy forwards each getter to native code after checking its
 * destroyed flag.
 */
package io.ralmetra.layer.animation.animation

import com.snapchat.djinni.NativeObjectManager
import io.ralmetra.mapscore.shared.graphics.shader.BlendMode
import java.util.concurrent.atomic.AtomicBoolean

abstract class InterpolatedCloudShaderConfigInterface {
    abstract fun getGreyFactor(): Float

    abstract fun asShaderConfig(): AnimationShaderConfigInterface

    class CppProxy private constructor(
            private val nativeRef: Long,
    ) : InterpolatedCloudShaderConfigInterface() {

        private val destroyed = AtomicBoolean(false)

        init {
            // Rejects a zero native pointer with IllegalStateException before it is registered.
            if (nativeRef == 0L) error("nativeRef is zero")
            NativeObjectManager.register(this, nativeRef)
        }

        companion object {
            @JvmStatic
            external fun nativeDestroy(nativeRef: Long)
        }

        override fun getGreyFactor(): Float {
            assert(!destroyed.get())
            return native_getGreyFactor(nativeRef)
        }

        override fun asShaderConfig(): AnimationShaderConfigInterface {
            assert(!destroyed.get())
            return native_asShaderConfig(nativeRef)
        }

        private external fun native_getGreyFactor(nativeRef: Long): Float

        private external fun native_asShaderConfig(nativeRef: Long): AnimationShaderConfigInterface

    }

    companion object {
        @JvmStatic
        external fun create(blendMode: BlendMode): InterpolatedCloudShaderConfigInterface

        /**
         * Takes the grey factor explicitly, whereas create takes only a BlendMode and leaves the
         * factor to the native side.
         */
        @JvmStatic
        external fun createWithGreyFactor(blendMode: BlendMode, greyFactor: Float): InterpolatedCloudShaderConfigInterface
    }
}
