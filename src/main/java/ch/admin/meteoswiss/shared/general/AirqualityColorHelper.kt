package ch.admin.meteoswiss.shared.general

import com.snapchat.djinni.NativeObjectManager

import java.util.concurrent.atomic.AtomicBoolean

/**
 * CppProxy only holds a native handle and releases it; it exposes no methods.
 */
abstract class AirqualityColorHelper {
    companion object {
        @JvmStatic
        // the colour of air-quality index class 1 (very low) to 6 (very high); white without an image to show
        fun colorFromMaxValue(value: Int, correspondingUrl: String?): String =
            if (correspondingUrl.isNullOrEmpty() || value < 1) "#FFFFFF" else listOf("#43A047", "#9CCC65", "#FDD835", "#FB8C00", "#E53935", "#8E24AA")[value.coerceAtMost(6) - 1]
    }

    class CppProxy private constructor(private val nativeRef: Long) : AirqualityColorHelper() {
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
