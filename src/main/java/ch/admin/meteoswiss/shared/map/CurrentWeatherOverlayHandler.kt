/*
 * Declares the overlay operations: setting up labels from a database and a mode, replacing the
 * String-keyed data map, choosing a category and toggling foehn visibility. CppProxy forwards each
 * of these calls to a native object through JNI. The proxy keeps the native handle as a Long and
 * passes it as the first argument of every external function, so the Kotlin side holds no overlay
 * state itself.
 */
package ch.admin.meteoswiss.shared.map

import com.snapchat.djinni.NativeObjectManager

import java.util.HashMap
import java.util.concurrent.atomic.AtomicBoolean

abstract class CurrentWeatherOverlayHandler {
    abstract fun initLabels(database: MetadataDatabase, mode: CurrentWeatherStationMode)

    abstract fun setData(data: HashMap<String, CurrentWeatherData>)

    abstract fun setSelectedCategory(cat: Int)

    abstract fun setFoehnVisible(visible: Boolean)

    class CppProxy : CurrentWeatherOverlayHandler {
        private val nativeRef: Long
        private val destroyed = AtomicBoolean(false)

        // Private, so no Kotlin code outside the class can create a proxy. A zero handle is
        // refused before the proxy is registered with NativeObjectManager.
        private constructor(nativeRef: Long) {
            if (nativeRef == 0L) error("nativeRef is zero")
            this.nativeRef = nativeRef
            NativeObjectManager.register(this, nativeRef)
        }

        override fun initLabels(database: MetadataDatabase, mode: CurrentWeatherStationMode) {
            // Kotlin's assert is evaluated only when JVM assertions are enabled. Without them, the
            // call goes straight to native code.
            assert(!destroyed.get()) { "trying to use a destroyed object" }
            return native_initLabels(nativeRef, database, mode)
        }

        private external fun native_initLabels(
            _nativeRef: Long,
            database: MetadataDatabase,
            mode: CurrentWeatherStationMode,
        )

        override fun setData(data: HashMap<String, CurrentWeatherData>) {
            assert(!destroyed.get()) { "trying to use a destroyed object" }
            return native_setData(nativeRef, data)
        }

        private external fun native_setData(_nativeRef: Long, data: HashMap<String, CurrentWeatherData>)

        override fun setSelectedCategory(cat: Int) {
            assert(!destroyed.get()) { "trying to use a destroyed object" }
            return native_setSelectedCategory(nativeRef, cat)
        }

        private external fun native_setSelectedCategory(_nativeRef: Long, cat: Int)

        override fun setFoehnVisible(visible: Boolean) {
            assert(!destroyed.get()) { "trying to use a destroyed object" }
            return native_setFoehnVisible(nativeRef, visible)
        }

        private external fun native_setFoehnVisible(_nativeRef: Long, visible: Boolean)

        companion object {
            @JvmStatic
            external fun nativeDestroy(nativeRef: Long)
        }
    }
}
