/*
 * Declares a layer with two operations: turning it into a LayerInterface and signalling that new
 * data is available. The create function builds a Kotlin WebcamLayer from a MetadataDatabase and
 * callbacks. CppProxy instead forwards each call, with its stored handle, to a native object.
 */
package ch.admin.meteoswiss.shared.map

import com.snapchat.djinni.NativeObjectManager

import io.ralmetra.mapscore.shared.map.LayerInterface

import java.util.concurrent.atomic.AtomicBoolean

import unnamed.ExceptionUtils

abstract class WebcamLayerInterface {
    abstract fun asLayerInterface(): LayerInterface

    abstract fun newDataAvailable()

    /**
     * The constructor is private, so each proxy is made with a native handle, and a zero handle is
     * rejected before registration.
     */
    class CppProxy private constructor(private val nativeRef: Long) : WebcamLayerInterface() {
        private val destroyed: AtomicBoolean = AtomicBoolean(false)

        init {
            if(nativeRef == 0L) ExceptionUtils.throwIllegalState("nativeRef is zero")
            NativeObjectManager.register(this, nativeRef)
        }

        companion object {
            @JvmStatic
            external fun nativeDestroy(nativeRef: Long)
        }

        override fun asLayerInterface(): LayerInterface {
            // The check runs only when JVM assertions are enabled; otherwise the native call goes
            // ahead whatever the flag holds.
            assert(!this.destroyed.get()) {"trying to use a destroyed object"}
            return native_asLayerInterface(this.nativeRef)
        }

        private external fun native_asLayerInterface(_nativeRef: Long): LayerInterface

        override fun newDataAvailable() {
            assert(!this.destroyed.get()) {"trying to use a destroyed object"}
            native_newDataAvailable(this.nativeRef)
        }

        private external fun native_newDataAvailable(_nativeRef: Long)
    }

    companion object {
        @JvmStatic
        fun create(
            database: MetadataDatabase,
            callbacks: WebcamLayerCallbacksInterface
        ): WebcamLayerInterface = WebcamLayer(database, callbacks)
    }
}
