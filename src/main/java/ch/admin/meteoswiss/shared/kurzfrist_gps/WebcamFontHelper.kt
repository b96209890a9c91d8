package ch.admin.meteoswiss.shared.kurzfrist_gps

import com.snapchat.djinni.NativeObjectManager

import java.util.concurrent.atomic.AtomicBoolean

import unnamed.ExceptionUtils

abstract class WebcamFontHelper {
    companion object {
        /**
         * Black text where the pixels under it (ARGB) are light on average, by their perceived
         * luminance, white text where they are dark.
         */
        @JvmStatic
        fun useBlackFont(pixels: ArrayList<Int>): Boolean {
            if (pixels.isEmpty()) return false
            val luminance = pixels.sumOf { 0.299 * (it shr 16 and 0xFF) + 0.587 * (it shr 8 and 0xFF) + 0.114 * (it and 0xFF) }
            return luminance / pixels.size > 127.5
        }
    }

    class CppProxy private constructor(
        private val nativeRef: Long
    ) : WebcamFontHelper() {
        private val destroyed = AtomicBoolean(false)

        init {
            // A zero handle is refused before it is registered.
            if (nativeRef == 0L) {
                ExceptionUtils.throwIllegalState("nativeRef is zero")
            }
            NativeObjectManager.register(this, nativeRef)
        }

        companion object {
            @JvmStatic external fun nativeDestroy(nativeRef: Long)
        }
    }
}
