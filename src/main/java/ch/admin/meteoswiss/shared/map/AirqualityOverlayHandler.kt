/*
 * Declares operations that feed an air-quality overlay: hotspot lists, a color map, an image with
 * a flag, and resetting the selected region. CppProxy implements each operation by passing its
 * stored native handle and the arguments to a matching external function. It accepts only a
 * nonzero handle and registers with NativeObjectManager when it is built. Every call first asserts
 * that the destroyed flag is still false.
 */
package ch.admin.meteoswiss.shared.map

import com.snapchat.djinni.NativeObjectManager

import java.util.concurrent.atomic.AtomicBoolean

import unnamed.ExceptionUtils

abstract class AirqualityOverlayHandler {
    abstract open fun reloadHotspots(hotspots: ArrayList<AirqualityHotspot>): Unit

    abstract open fun setColorMap(colorMap: TextureHolder): Unit

    abstract open fun setImage(image: TextureHolder, isIndexOrNO2: Boolean): Unit

    abstract open fun resetSelectedRegion(): Unit

    /**
     * The private constructor keeps Kotlin callers from creating proxies directly.
     */
    class CppProxy private constructor(
        private val nativeRef: Long
    ) : AirqualityOverlayHandler() {
        private val destroyed: AtomicBoolean = AtomicBoolean(false)

        init {
            // A zero handle is rejected before it is ever registered or used in a native call.
            if (nativeRef == 0L) {
                ExceptionUtils.throwIllegalState("nativeRef is zero")
            }
            NativeObjectManager.register(this, nativeRef)
        }

        override fun reloadHotspots(hotspots: ArrayList<AirqualityHotspot>): Unit {
            // Kotlin's assert only checks when JVM assertions are enabled; otherwise the call goes
            // straight to the native function.
            assert(!destroyed.get())
            this.native_reloadHotspots(this.nativeRef, hotspots)
        }

        private external fun native_reloadHotspots(
            nativeRef: Long,
            hotspots: ArrayList<AirqualityHotspot>
        ): Unit

        override fun setColorMap(colorMap: TextureHolder): Unit {
            assert(!destroyed.get())
            this.native_setColorMap(this.nativeRef, colorMap)
        }

        private external fun native_setColorMap(nativeRef: Long, colorMap: TextureHolder): Unit

        /**
         * isIndexOrNO2 is passed through unchanged together with the image.
         */
        override fun setImage(image: TextureHolder, isIndexOrNO2: Boolean): Unit {
            assert(!destroyed.get())
            this.native_setImage(this.nativeRef, image, isIndexOrNO2)
        }

        private external fun native_setImage(
            nativeRef: Long,
            image: TextureHolder,
            isIndexOrNO2: Boolean
        ): Unit

        override fun resetSelectedRegion(): Unit {
            assert(!destroyed.get())
            this.native_resetSelectedRegion(this.nativeRef)
        }

        private external fun native_resetSelectedRegion(nativeRef: Long): Unit

        companion object {
            @JvmStatic
            external fun nativeDestroy(nativeRef: Long)
        }
    }
}
