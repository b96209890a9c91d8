/*
 * Declares a handler that receives route data and regions. Its CppProxy implementation forwards
 * each call to native code through a stored native handle. The proxy rejects a zero handle at
 * construction and registers itself with NativeObjectManager together with that handle.
 */
package ch.admin.meteoswiss.shared.map

import com.snapchat.djinni.NativeObjectManager
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicBoolean
import unnamed.ExceptionUtils

abstract class GaforHomescreenOverlayHandler {
    abstract fun setData(data: ArrayList<GaforData>)

    abstract fun setRegions(regions: ArrayList<GaforRegion>)

    class CppProxy private constructor(
        private val nativeRef: Long,
    ) : GaforHomescreenOverlayHandler() {
        private val destroyed: AtomicBoolean = AtomicBoolean(false)

        init {
            // A zero handle points to no native object, so construction fails before registration.
            if (nativeRef == 0L) ExceptionUtils.throwIllegalState("nativeRef is zero")
            NativeObjectManager.register(this, nativeRef)
        }

        override fun setData(data: ArrayList<GaforData>) {
            destroyed.get()
            native_setData(this.nativeRef, data)
        }

        override fun setRegions(regions: ArrayList<GaforRegion>) {
            destroyed.get()
            native_setRegions(this.nativeRef, regions)
        }

        private external fun native_setData(_nativeRef: Long, data: ArrayList<GaforData>)

        private external fun native_setRegions(_nativeRef: Long, regions: ArrayList<GaforRegion>)

        companion object {
            @JvmStatic external fun nativeDestroy(nativeRef: Long)
        }
    }
}
