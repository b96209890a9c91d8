package ch.admin.meteoswiss.shared.general

import com.snapchat.djinni.NativeObjectManager

import java.util.concurrent.atomic.AtomicBoolean

/**
 * All logic is native. CppProxy only holds a native handle and releases it; it exposes no methods.
 */
abstract class PollenColorHelper {
    companion object {
        @JvmStatic
        external fun colorFromMaxValue(value: Int, correspondingUrl: String): String
    }

    class CppProxy private constructor(private val nativeRef: Long) : PollenColorHelper() {
        private val destroyed = AtomicBoolean(false)

        init {
            if (nativeRef == 0L) error("nativeRef is zero")
            NativeObjectManager.register(this, nativeRef)
        }

        companion object {
            @JvmStatic
            external fun nativeDestroy(nativeRef: Long)
        }
    }
}
