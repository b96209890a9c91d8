package ch.admin.meteoswiss.shared.general

import com.snapchat.djinni.NativeObjectManager

import java.util.concurrent.atomic.AtomicBoolean

/**
 * CppProxy only holds a native handle and releases it; it exposes no methods.
 */
abstract class PollenColorHelper {
    companion object {
        @JvmStatic
        // the colour of pollen level 0 (none) to 4 (very strong); white without an image to show
        fun colorFromMaxValue(value: Int, correspondingUrl: String?): String =
            if (correspondingUrl.isNullOrEmpty()) "#FFFFFF" else listOf("#FFFFFF", "#7CB342", "#FDD835", "#FB8C00", "#E53935")[value.coerceIn(0, 4)]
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
