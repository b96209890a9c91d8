/*
 * Declares the crowdsourcing layer's operations: exposing it as a generic map layer, invalidating
 * a cached texture by key, clearing the selection, replacing the data points and setting a from/to
 * time range. CppProxy implements each operation by forwarding it to a native object held through
 * a numeric handle. The companion's create does not go through the proxy; it returns a
 * CrowdsourcingLayer built from a local data provider and a callback.
 */
package io.ralmetra.layer.animation.animation

import com.snapchat.djinni.NativeObjectManager

import io.ralmetra.mapscore.shared.map.LayerInterface

import java.util.concurrent.atomic.AtomicBoolean

abstract class CrowdsourcingLayerInterface {
    abstract fun asLayerInterface(): LayerInterface

    abstract fun invalidateTextureCache(key: String)

    abstract fun resetSelection()

    abstract fun setData(data: ArrayList<CrowdsourcingDataPoint>)

    abstract fun setTime(from: Long, to: Long)

    /**
     * nativeRef is the native handle passed as the first argument of every external call.
     */
    class CppProxy private constructor(
        private val nativeRef: Long
    ) : CrowdsourcingLayerInterface() {
        // Every method asserts on this flag, but those checks run only when JVM assertions are
        // enabled.
        private val destroyed: AtomicBoolean = AtomicBoolean(false)

        init {
            // A zero handle is rejected before registration, so the manager never tracks an empty
            // native reference.
            if (nativeRef == 0L) {
                throw IllegalStateException("nativeRef is zero")
            }
            // Registering with djinni's NativeObjectManager ties the release of the native object
            // to this proxy's lifetime.
            NativeObjectManager.register(this, nativeRef)
        }

        override fun asLayerInterface(): LayerInterface {
            assert(!this.destroyed.get()) { "trying to use a destroyed object" }
            return native_asLayerInterface(this.nativeRef)
        }

        override fun invalidateTextureCache(key: String) {
            assert(!this.destroyed.get()) { "trying to use a destroyed object" }
            native_invalidateTextureCache(this.nativeRef,key)
        }

        override fun resetSelection() {
            assert(!this.destroyed.get()) { "trying to use a destroyed object" }
            native_resetSelection(this.nativeRef)
        }

        // The proxy stores nothing itself; the list goes straight to native code.
        override fun setData(data: ArrayList<CrowdsourcingDataPoint>) {
            assert(!this.destroyed.get()) { "trying to use a destroyed object" }
            native_setData(this.nativeRef,data)
        }

        override fun setTime(from: Long, to: Long) {
            assert(!this.destroyed.get()) { "trying to use a destroyed object" }
            native_setTime(this.nativeRef,from,to)
        }

        private external fun native_asLayerInterface(nativeRef: Long): LayerInterface

        private external fun native_invalidateTextureCache(nativeRef: Long, key: String)

        private external fun native_resetSelection(nativeRef: Long)

        private external fun native_setData(nativeRef: Long, data: ArrayList<CrowdsourcingDataPoint>)

        private external fun native_setTime(nativeRef: Long, from: Long, to: Long)

        companion object {
            // It is static, so it can release a native object without needing a live proxy
            // instance.
            @JvmStatic
            external fun nativeDestroy(nativeRef: Long)
        }
    }
    companion object {
        /**
         * This builds CrowdsourcingLayer directly from the given provider and callback, with no
         * native handle involved.
         */
        @JvmStatic
        fun create(localDataProvider: CrowdsourcingLayerLocalDataProvider, callback: CrowdsourcingLayerCallbackInterface): CrowdsourcingLayerInterface = CrowdsourcingLayer(localDataProvider, callback)
    }
}
