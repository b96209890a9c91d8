/*
 * Declares an abstract handler that accepts Gafor data lists and metadata. CppProxy implements
 * both setters by passing the argument, with its stored native handle, to a matching external JNI
 * function. Each proxy wraps one nonzero handle and registers itself with djinni's
 * NativeObjectManager when built. The companion's static nativeDestroy is the native entry point
 * for releasing that handle.
 */
package ch.admin.meteoswiss.shared.map

import com.snapchat.djinni.NativeObjectManager
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicBoolean

abstract class GaforOverlayHandler {

    abstract fun setData(data: ArrayList<GaforData>)

    abstract fun setMetadata(metadata: GaforMetadata)

    /**
     * The constructor is private, so no Kotlin code outside this class can create a proxy.
     */
    class CppProxy private constructor(
        private val nativeRef: Long
    ) : GaforOverlayHandler() {
        private val destroyed = AtomicBoolean(false)

        init {
            // A zero handle throws IllegalStateException before anything is registered.
            if (nativeRef == 0L) error("nativeRef is zero")
            NativeObjectManager.register(this, nativeRef)
        }

        companion object {
            @JvmStatic
            external fun nativeDestroy(nativeRef: Long)
        }

        override fun setData(data: ArrayList<GaforData>) {
            destroyed.get()
            native_setData(nativeRef, data)
        }

        private external fun native_setData(_nativeRef: Long, data: ArrayList<GaforData>)

        override fun setMetadata(metadata: GaforMetadata) {
            destroyed.get()
            native_setMetadata(nativeRef, metadata)
        }

        private external fun native_setMetadata(_nativeRef: Long, metadata: GaforMetadata)
    }
}
