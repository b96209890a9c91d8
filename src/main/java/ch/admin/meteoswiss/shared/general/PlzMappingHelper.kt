/*
 * Offers two static calls, both implemented natively: getPlzMapping returns a map from strings to
 * PlzMapping, and getOldPlzs returns a list of strings. CppProxy only checks, registers and holds
 * a native handle.
 */
package ch.admin.meteoswiss.shared.general

import com.snapchat.djinni.NativeObjectManager

import java.util.concurrent.atomic.AtomicBoolean

abstract class PlzMappingHelper {
    companion object {
        @JvmStatic
        external fun getPlzMapping(): HashMap<String, PlzMapping>
        @JvmStatic
        external fun getOldPlzs(): ArrayList<String>
    }

    class CppProxy private constructor(private val nativeRef: Long) : PlzMappingHelper() {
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
