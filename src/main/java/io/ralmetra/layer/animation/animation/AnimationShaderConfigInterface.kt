package io.ralmetra.layer.animation.animation

import com.snapchat.djinni.NativeObjectManager

import io.ralmetra.mapscore.shared.graphics.shader.BlendMode

import java.util.concurrent.atomic.AtomicBoolean

/**
 * Interface that allows to configure how the animation layer visualizes the layers data
 */
abstract class AnimationShaderConfigInterface {

    /**
     * This property defines the data format used by the animation shader
     */
    abstract val dataFormat: AnimationDataFormat

    /**
     * This property allows to define a blend mode to be used
     */
    abstract val blendMode: BlendMode

    /** Proxy to the native implementation, released through NativeObjectManager. */
    class CppProxy : AnimationShaderConfigInterface {
        private val nativeRef: Long
        private val destroyed: AtomicBoolean = AtomicBoolean(false)

        /**
         * Private, so no Kotlin code outside this class can create a proxy.
         */
        private constructor(nativeRef: Long) {
            // A zero handle refers to no native object, so construction fails before registering
            // it.
            if (nativeRef == 0L) error("nativeRef is zero")
            this.nativeRef = nativeRef
            // Ties release of the native object to this proxy's lifetime.
            NativeObjectManager.register(this, nativeRef)
        }

        companion object {
            @JvmStatic
            external fun nativeDestroy(nativeRef: Long)
        }

        override val dataFormat: AnimationDataFormat
            get() {
                // This check runs only with JVM assertions enabled; otherwise the native call
                // proceeds.
                assert(!this.destroyed.get())
                return native_getDataFormat(this.nativeRef)
            }
        private external fun native_getDataFormat(_nativeRef: Long): AnimationDataFormat

        override val blendMode: BlendMode
            get() {
                assert(!this.destroyed.get())
                return native_getBlendMode(this.nativeRef)
            }
        private external fun native_getBlendMode(_nativeRef: Long): BlendMode
    }
}
