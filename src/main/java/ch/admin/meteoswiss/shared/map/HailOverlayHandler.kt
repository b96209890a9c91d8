/*
 * Declares an abstract handler that accepts a list of the user's own hail points and a time value.
 * CppProxy implements both methods by passing the argument, with its native handle, to external
 * JNI functions. Each proxy requires a nonzero handle and registers with djinni's
 * NativeObjectManager when built. The static nativeDestroy is the native entry point for releasing
 * the handle.
 */
package ch.admin.meteoswiss.shared.map

import com.snapchat.djinni.NativeObjectManager
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicBoolean

abstract class HailOverlayHandler {

    abstract fun setOwnData(data: ArrayList<HailPoint>)

    abstract fun setTime(time: Long)

    class CppProxy private constructor(
        private val nativeRef: Long
    ) : HailOverlayHandler() {
        private val destroyed = AtomicBoolean(false)

        init {
            // A zero handle throws IllegalStateException before registration.
            if (nativeRef == 0L) error("nativeRef is zero")
            NativeObjectManager.register(this, nativeRef)
        }

        companion object {
            @JvmStatic
            external fun nativeDestroy(nativeRef: Long)
        }

        override fun setOwnData(data: ArrayList<HailPoint>) {
            destroyed.get()
            native_setOwnData(nativeRef, data)
        }

        private external fun native_setOwnData(_nativeRef: Long, data: ArrayList<HailPoint>)

        override fun setTime(time: Long) {
            destroyed.get()
            native_setTime(nativeRef, time)
        }

        private external fun native_setTime(_nativeRef: Long, time: Long)
    }
}
