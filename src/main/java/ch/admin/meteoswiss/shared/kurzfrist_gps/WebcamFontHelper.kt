package ch.admin.meteoswiss.shared.kurzfrist_gps

import com.snapchat.djinni.NativeObjectManager

import java.util.concurrent.atomic.AtomicBoolean

import unnamed.ExceptionUtils

abstract class WebcamFontHelper {
    companion object {
        @JvmStatic
        external fun useBlackFont(pixels: ArrayList<Int>): Boolean
    }

    class CppProxy private constructor(
        private val nativeRef: Long
    ) : WebcamFontHelper() {
        private val destroyed = AtomicBoolean(false)

        init {
            // A zero handle is refused before it is registered.
            if (nativeRef == 0L) {
                ExceptionUtils.fail("nativeRef is zero")
            }
            NativeObjectManager.register(this, nativeRef)
        }

        companion object {
            @JvmStatic external fun nativeDestroy(nativeRef: Long)
        }
    }
}
