/*
 * Declares a native version() query and a proxy that wraps a native handle. The proxy rejects a
 * zero handle and registers itself with NativeObjectManager when it is constructed.
 */
package io.ralmetra.layer.animation

import com.snapchat.djinni.NativeObjectManager

import java.util.concurrent.atomic.AtomicBoolean

abstract class LayerAnimationSharedModule  {
    // Wraps a native object; its memory is released through NativeObjectManager
    class CppProxy private constructor (private val nativeRef: Long) : LayerAnimationSharedModule() {
        private val destroyed = AtomicBoolean(false)

        companion object {
            @JvmStatic
            external fun nativeDestroy(nativeRef: Long)
        }

        init {
            // A zero handle throws IllegalStateException through error() before any registration
            // happens.
            if (nativeRef == 0L) error("nativeRef is zero")
            NativeObjectManager.register(this, nativeRef)
        }
    }

    companion object {

        @JvmStatic
        external fun version(): String
    }
}
