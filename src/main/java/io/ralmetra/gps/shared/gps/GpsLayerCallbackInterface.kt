/*
 * Declares callbacks for GPS mode changes and point clicks. CppProxy implements them by forwarding
 * each call, with its stored handle, to native code. The proxy rejects a zero handle and registers
 * itself with NativeObjectManager. Each forward first asserts that the proxy is not marked
 * destroyed.
 */
package io.ralmetra.gps.shared.gps

import com.snapchat.djinni.NativeObjectManager
import io.ralmetra.mapscore.shared.map.coordinates.Coord
import java.util.concurrent.atomic.AtomicBoolean

abstract class GpsLayerCallbackInterface {

    abstract fun modeDidChange(mode: GpsMode)

    abstract fun onPointClick(coordinate: Coord)

    /**
     * The private constructor means no Kotlin code outside this class can create proxies.
     */
    class CppProxy private constructor(private val nativeRef: Long) : GpsLayerCallbackInterface() {
        private val destroyed = AtomicBoolean(false)
        private external fun native_modeDidChange(_nativeRef: Long, mode: GpsMode)

        override fun modeDidChange(mode: GpsMode) {
            assert(!destroyed.get()) { "trying to use a destroyed object" }
            native_modeDidChange(this.nativeRef, mode)
        }

        private external fun native_onPointClick(_nativeRef: Long, coordinate: Coord)

        override fun onPointClick(coordinate: Coord) {
            assert(!destroyed.get()) { "trying to use a destroyed object" }
            native_onPointClick(this.nativeRef, coordinate)
        }

        companion object {
            @JvmStatic
            external fun nativeDestroy(nativeRef: Long)
        }

        init {
            if (nativeRef == 0L) error("nativeRef is zero")
            NativeObjectManager.register(this, nativeRef)
        }
    }
}
