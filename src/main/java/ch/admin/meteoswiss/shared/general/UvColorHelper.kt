/*
 * Exposes static native lookups that return UV colors as hex strings: one for a given integer
 * value and one for a box background. Also defines a proxy that wraps a native handle and
 * registers it with NativeObjectManager.
 */
package ch.admin.meteoswiss.shared.general

import com.snapchat.djinni.NativeObjectManager
import java.util.concurrent.atomic.AtomicBoolean

abstract class UvColorHelper {
    class CppProxy private constructor(private val nativeRef: Long) : UvColorHelper() {
        private val destroyed = AtomicBoolean(false)

        init {
            // Construction fails with IllegalStateException before registration when the handle is
            // zero.
            if (nativeRef == 0L) {
                throw IllegalStateException("nativeRef is zero")
            }
            NativeObjectManager.register(this, nativeRef)
        }

        companion object {
            @JvmStatic
            external fun nativeDestroy(nativeRef: Long)
        }
    }

    companion object {
        @JvmStatic
        external fun boxBackgroundHexString(): String

        @JvmStatic
        external fun colorHexString(value: Int): String
    }
}
