/*
 * Declares the operations of an animation layer coordinator as an abstract class and binds them to
 * native code through the nested CppProxy. Each proxy override checks, when JVM assertions are on,
 * that the proxy is not marked destroyed. It then passes its stored native handle and its
 * arguments to a matching private external function and returns that function's result unchanged.
 * Coordinators come from the native companion create, and layers reach a coordinator through
 * addLayer and leave it through removeLayer.
 */
package io.ralmetra.layer.animation.animation

import com.snapchat.djinni.NativeObjectManager
import io.ralmetra.mapscore.shared.map.MapInterface
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Kotlin callers program against this abstract type; the implementation in this file is CppProxy,
 * so the behaviour of every method sits behind its native function.
 */
abstract class AnimationLayerCoordinatorInterface {

    abstract fun addLayer(layer: AnimationLayerInterface)

    abstract fun addToMap(mapInterface: MapInterface)

    abstract fun getDataSources(): ArrayList<AnimationDatasource>

    abstract fun hasTimestampLoaded(time: Long): Boolean

    abstract fun pause()

    abstract fun removeFromMap()

    abstract fun removeLayer(layer: AnimationLayerInterface)

    abstract fun requestUpdateObjects()

    abstract fun resume()

    abstract fun setOverviewModel(overview: AnimationOverviewModel)

    abstract fun setState(state: AnimationCoordinatorState)

    /**
     * Holds a native handle in nativeRef; the private constructor keeps Kotlin code outside the
     * class from building one, so a proxy always carries the handle it was created with.
     */
    class CppProxy private constructor(private val nativeRef: Long) : AnimationLayerCoordinatorInterface() {
        // Starts false; each override asserts it is still false before using nativeRef, so a proxy
        // marked destroyed fails fast instead of handing a stale handle to native code while
        // assertions are enabled.
        private val destroyed = AtomicBoolean(false)
        init {
            // A zero handle is refused up front with IllegalStateException, so every later native
            // call receives a non-zero nativeRef.
            if (nativeRef == 0L) throw IllegalStateException("nativeRef is zero")
            // Runs after the zero check, so only non-zero handles are ever paired with a proxy in
            // NativeObjectManager.
            NativeObjectManager.register(this, nativeRef)
        }

        override fun addLayer(layer: AnimationLayerInterface) {
            // Kotlin evaluates assert only when JVM assertions are enabled; otherwise the call
            // goes straight to native code even on a destroyed proxy. Every override below follows
            // the same guard-then-delegate pattern.
            assert(!this.destroyed.get()) { "trying to use a destroyed object" }
            return this.native_addLayer(this.nativeRef, layer)
        }

        private external fun native_addLayer(`_nativeRef`: Long, layer: AnimationLayerInterface)

        override fun addToMap(mapInterface: MapInterface) {
            assert(!this.destroyed.get()) { "trying to use a destroyed object" }
            return this.native_addToMap(this.nativeRef, mapInterface)
        }

        private external fun native_addToMap(`_nativeRef`: Long, mapInterface: MapInterface)

        override fun getDataSources(): ArrayList<AnimationDatasource> {
            assert(!this.destroyed.get()) { "trying to use a destroyed object" }
            // The list comes back from native_getDataSources as is; this method adds no copy or
            // filtering.
            return this.native_getDataSources(this.nativeRef)
        }

        private external fun native_getDataSources(`_nativeRef`: Long): ArrayList<AnimationDatasource>

        // time is passed through as a Long unchanged, and the Boolean answer is produced entirely
        // by native_hasTimestampLoaded.
        override fun hasTimestampLoaded(time: Long): Boolean {
            assert(!this.destroyed.get()) { "trying to use a destroyed object" }
            return this.native_hasTimestampLoaded(this.nativeRef, time)
        }

        private external fun native_hasTimestampLoaded(`_nativeRef`: Long, time: Long): Boolean

        override fun pause() {
            assert(!this.destroyed.get()) { "trying to use a destroyed object" }
            return this.native_pause(this.nativeRef)
        }

        private external fun native_pause(`_nativeRef`: Long)

        override fun removeFromMap() {
            assert(!this.destroyed.get()) { "trying to use a destroyed object" }
            return this.native_removeFromMap(this.nativeRef)
        }

        private external fun native_removeFromMap(`_nativeRef`: Long)

        override fun removeLayer(layer: AnimationLayerInterface) {
            assert(!this.destroyed.get()) { "trying to use a destroyed object" }
            return this.native_removeLayer(this.nativeRef, layer)
        }

        private external fun native_removeLayer(`_nativeRef`: Long, layer: AnimationLayerInterface)

        override fun requestUpdateObjects() {
            assert(!this.destroyed.get()) { "trying to use a destroyed object" }
            return this.native_requestUpdateObjects(this.nativeRef)
        }

        private external fun native_requestUpdateObjects(`_nativeRef`: Long)

        override fun resume() {
            assert(!this.destroyed.get()) { "trying to use a destroyed object" }
            return this.native_resume(this.nativeRef)
        }

        private external fun native_resume(`_nativeRef`: Long)

        override fun setOverviewModel(overview: AnimationOverviewModel) {
            assert(!this.destroyed.get()) { "trying to use a destroyed object" }
            return this.native_setOverviewModel(this.nativeRef, overview)
        }

        private external fun native_setOverviewModel(`_nativeRef`: Long, overview: AnimationOverviewModel)

        override fun setState(state: AnimationCoordinatorState) {
            assert(!this.destroyed.get()) { "trying to use a destroyed object" }
            return this.native_setState(this.nativeRef, state)
        }

        private external fun native_setState(`_nativeRef`: Long, state: AnimationCoordinatorState)

        companion object {
            // Static and taking a bare handle, so it can be invoked without a proxy instance;
            // nothing in this file calls it.
            @JvmStatic
            external fun nativeDestroy(nativeRef: Long)
        }
    }

    companion object {
        @JvmStatic
        external fun create(): AnimationLayerCoordinatorInterface
    }
}
