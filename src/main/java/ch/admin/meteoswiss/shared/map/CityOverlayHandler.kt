/*
 * Gives Kotlin code a handle on a native city label overlay with a single operation, initLabels,
 * which takes a metadata database and a favorites database. CppProxy is the only implementation
 * shown; it keeps a native handle and a destroyed flag, and it forwards the call together with the
 * handle.
 */
package ch.admin.meteoswiss.shared.map

import ch.admin.meteoswiss.shared.homescreen.HomescreenDatabase
import com.snapchat.djinni.NativeObjectManager
import java.util.concurrent.atomic.AtomicBoolean
import unnamed.ExceptionUtils

abstract class CityOverlayHandler {
    abstract fun initLabels(metadataDatabase: MetadataDatabase, favoritesDatabase: HomescreenDatabase)

    class CppProxy
    private constructor(private val nativeRef: Long) : CityOverlayHandler() {
        private val destroyed = AtomicBoolean(false)

        init {
            // A zero handle goes to ExceptionUtils.throwIllegalState, and only after that check is
            // the proxy registered with NativeObjectManager.
            if (nativeRef == 0L) ExceptionUtils.throwIllegalState("nativeRef is zero")
                                                              NativeObjectManager.register(this, nativeRef)
        }

        companion object {
            @JvmStatic
            external fun nativeDestroy(nativeRef: Long)
        }

        override fun initLabels(metadataDatabase: MetadataDatabase, favoritesDatabase: HomescreenDatabase) {
            // This assertion runs only when JVM assertions are enabled; otherwise the call is
            // forwarded without checking the flag.
            assert(!this.destroyed.get()) { "trying to use a destroyed object" }
            native_initLabels(this.nativeRef,metadataDatabase,favoritesDatabase)
        }

        private external fun native_initLabels(_nativeRef: Long, metadataDatabase: MetadataDatabase, favoritesDatabase: HomescreenDatabase)
    }
}
