/*
 * Declares a handler that takes a MetadataDatabase for labels and a list of MetarData. CppProxy
 * forwards each call to a native object identified by nativeRef, which is registered with
 * NativeObjectManager when the proxy is constructed.
 */
package ch.admin.meteoswiss.shared.map

import com.snapchat.djinni.NativeObjectManager
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicBoolean

abstract class MetarOverlayHandler {
    abstract fun initLabels(database: MetadataDatabase)

    abstract fun setData(data: ArrayList<MetarData>)

    class CppProxy private constructor(private val nativeRef: Long) : MetarOverlayHandler() {

        // Each forwarding method asserts this flag is false before its native call. The check only
        // runs when JVM assertions are enabled.
        private val destroyed: AtomicBoolean = AtomicBoolean(false)

        init {
            // A zero reference fails with IllegalStateException before anything is registered.
            if (nativeRef == 0L) error("nativeRef is zero")
            NativeObjectManager.register(this, nativeRef)
        }

        override fun initLabels(database: MetadataDatabase) {
            assert(!destroyed.get()) { "trying to use a destroyed object" }
            native_initLabels(this.nativeRef, database)
        }

        private external fun native_initLabels(_nativeRef: Long, database: MetadataDatabase)

        override fun setData(data: ArrayList<MetarData>) {
            assert(!destroyed.get()) { "trying to use a destroyed object" }
            native_setData(this.nativeRef, data)
        }

        private external fun native_setData(_nativeRef: Long, data: ArrayList<MetarData>)

        companion object {

            // Static, so it takes the raw reference rather than a proxy instance.
            @JvmStatic
            external fun nativeDestroy(nativeRef: Long)
        }
    }
}
