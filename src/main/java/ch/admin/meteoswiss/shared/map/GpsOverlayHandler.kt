/*
 * Declares an abstract handler for setting a latitude/longitude position and its visibility.
 * CppProxy implements both methods by forwarding the arguments, with its stored native handle, to
 * external JNI functions. Each proxy wraps one nonzero handle and registers itself with djinni's
 * NativeObjectManager at construction. The static nativeDestroy is the native entry point for
 * releasing the handle.
 */
package ch.admin.meteoswiss.shared.map

import com.snapchat.djinni.NativeObjectManager
import java.util.concurrent.atomic.AtomicBoolean

abstract class GpsOverlayHandler {

    abstract fun setPosition(lat: Double, lon: Double)

    abstract fun setPositionVisible(visible: Boolean)

    /**
     * The constructor is private, so no Kotlin code outside this class can create a proxy.
     */
    class CppProxy private constructor(
        private val nativeRef: Long
    ) : GpsOverlayHandler() {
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

        override fun setPosition(lat: Double, lon: Double) {
            destroyed.get()
            native_setPosition(nativeRef, lat, lon)
        }

        private external fun native_setPosition(_nativeRef: Long, lat: Double, lon: Double)

        override fun setPositionVisible(visible: Boolean) {
            destroyed.get()
            native_setPositionVisible(nativeRef, visible)
        }

        private external fun native_setPositionVisible(_nativeRef: Long, visible: Boolean)
    }
}
