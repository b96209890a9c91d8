package ch.admin.meteoswiss.shared.map

import com.snapchat.djinni.NativeObjectManager

import java.util.concurrent.atomic.AtomicBoolean

import unnamed.ExceptionUtils

abstract class AnimationLayerConstantsInterface {
    /**
     * Static call that needs no instance; it returns identifiers for the given types.
     */
    companion object {
        @JvmStatic
        // the backend names a layer by its type in lower case, e.g. POLLEN_BETU is "pollen_betu"
        fun getBackendIdentifiers(types: ArrayList<AnimationType>): ArrayList<String> = types.mapTo(ArrayList()) { it.name.lowercase() }
    }

    /**
     * Has no instance methods, so the proxy only keeps the native object alive.
     */
    class CppProxy private constructor(
        private val nativeRef: Long
    ) : AnimationLayerConstantsInterface() {
        private val destroyed: AtomicBoolean = AtomicBoolean(false)

        init {
            if (nativeRef == 0L) {
                ExceptionUtils.throwIllegalState("nativeRef is zero")
            }
            // Keeps the native object alive for as long as this proxy is reachable.
            NativeObjectManager.register(this, nativeRef)
        }

        companion object {
            @JvmStatic
            external fun nativeDestroy(nativeRef: Long)
        }
    }
}
