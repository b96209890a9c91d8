/*
 * Declares how callers drive an animation layer on a map: attach it, set or step its time, reload
 * it, feed it overview data and sets of types, switch dark mode, and ask which types have data or
 * which backend identifiers they map to. The companion's two factories both return an
 * AnimationLayerManager built only from the layer callback. CppProxy implements every method by
 * passing its stored native handle to a matching external function, after asserting it has not
 * been marked destroyed. It rejects a zero handle and registers with NativeObjectManager when
 * constructed.
 */
package ch.admin.meteoswiss.shared.map

import com.snapchat.djinni.NativeObjectManager

import io.ralmetra.layer.animation.animation.AnimationLayerCallbackInterface
import io.ralmetra.layer.animation.animation.AnimationOverviewModel
import io.ralmetra.layer.animation.graphics.AnimationGraphicsObjectFactoryInterface
import io.ralmetra.layer.animation.graphics.AnimationShaderFactoryInterface
import io.ralmetra.mapscore.shared.map.MapInterface
import io.ralmetra.mapscore.shared.map.loader.LoaderInterface

import java.util.concurrent.atomic.AtomicBoolean

import unnamed.ExceptionUtils

abstract class AnimationLayerManagerInterface() {
    abstract open fun addToMap(mapInterface: MapInterface): Unit

    abstract open fun setTime(time: Long): Unit

    abstract open fun forceReload(): Unit

    abstract open fun setOverview(overview: AnimationOverviewModel): Unit

    abstract open fun setOverviewWithTypes(
        overview: AnimationOverviewModel,
        types: HashSet<AnimationType>
    ): Unit

    abstract open fun setDarkMode(enabled: Boolean): Unit

    abstract open fun setActiveTypes(types: HashSet<AnimationType>): Unit

    abstract open fun nextTimeStep(duration: Long): Long

    /**
     * AnimationLayerConstantsInterface maps an ArrayList of types statically, while this is an
     * instance method over a HashSet. The caller therefore cannot impose an order or duplicates on
     * the input.
     */
    abstract open fun getBackendIdentifiers(types: HashSet<AnimationType>): ArrayList<String>

    abstract open
            fun getTypesWithData(): HashSet<AnimationType>

    abstract open fun resetAnimationLayerConfigs(): Unit

    companion object {
        /**
         * Both build the Kotlin manager, which keeps the time logic and reports to the layer
         * callback; the graphics and shader factories only serve drawing.
         */
        @JvmStatic
        fun create(
            baseUrl: String,
            layerCallbackHandler: AnimationLayerCallbackInterface,
            managerCallbackHandler: AnimationLayerManagerCallbackInterface,
            dataLoader: LoaderInterface,
            graphicsFactory: AnimationGraphicsObjectFactoryInterface,
            shaderFactory: AnimationShaderFactoryInterface,
            isV3: Boolean
        ): AnimationLayerManagerInterface? = AnimationLayerManager(layerCallbackHandler)

        /**
         * Takes the same arguments as create except the two factories, and builds the same
         * AnimationLayerManager from layerCallbackHandler.
         */
        @JvmStatic
        fun createWithOpenGl(
            baseUrl: String,
            layerCallbackHandler: AnimationLayerCallbackInterface,
            managerCallbackHandler: AnimationLayerManagerCallbackInterface,
            dataLoader: LoaderInterface,
            isV3: Boolean
        ): AnimationLayerManagerInterface? = AnimationLayerManager(layerCallbackHandler)
    }

    /**
     * Wraps a native manager; the private constructor keeps Kotlin code from creating proxies
     * directly.
     */
    class CppProxy private constructor(
        private val nativeRef: Long
    ) : AnimationLayerManagerInterface() {
        private val destroyed: AtomicBoolean = AtomicBoolean(false)

        init {
            // A zero handle is rejected before registration, so it is never stored or passed to a
            // native call.
            if (nativeRef == 0L) {
                ExceptionUtils.throwIllegalState("nativeRef is zero")
            }
            NativeObjectManager.register(this, nativeRef)
        }

        override fun addToMap(mapInterface: MapInterface): Unit {
            assert(!destroyed.get())
            this.native_addToMap(this.nativeRef, mapInterface)
        }

        private external fun native_addToMap(nativeRef: Long, mapInterface: MapInterface): Unit

        /**
         * time is forwarded without conversion or range checks at this level.
         */
        override fun setTime(time: Long): Unit {
            assert(!destroyed.get())
            this.native_setTime(this.nativeRef, time)
        }

        private external fun native_setTime(nativeRef: Long, time: Long): Unit

        override fun forceReload(): Unit {
            assert(!destroyed.get())
            this.native_forceReload(this.nativeRef)
        }

        private external fun native_forceReload(nativeRef: Long): Unit

        override fun setOverview(overview: AnimationOverviewModel): Unit {
            assert(!destroyed.get())
            this.native_setOverview(this.nativeRef, overview)
        }

        private external fun native_setOverview(nativeRef: Long,
                overview: AnimationOverviewModel): Unit

        /**
         * The overview and the type set travel together in one native call, not as setOverview
         * followed by setActiveTypes.
         */
        override fun setOverviewWithTypes(overview: AnimationOverviewModel,
                types: HashSet<AnimationType>): Unit {
            assert(!destroyed.get())
            this.native_setOverviewWithTypes(this.nativeRef, overview, types)
        }

        private external fun native_setOverviewWithTypes(
            nativeRef: Long,
            overview: AnimationOverviewModel,
            types: HashSet<AnimationType>
        ): Unit

        override fun setDarkMode(enabled: Boolean): Unit {
            assert(!destroyed.get())
            this.native_setDarkMode(this.nativeRef, enabled)
        }

        private external fun native_setDarkMode(nativeRef: Long, enabled: Boolean): Unit

        override fun setActiveTypes(types: HashSet<AnimationType>): Unit {
            assert(!destroyed.get())
            this.native_setActiveTypes(this.nativeRef, types)
        }

        private external fun native_setActiveTypes(nativeRef: Long,
                types: HashSet<AnimationType>): Unit

        /**
         * The returned Long comes straight from native_nextTimeStep and is not checked here.
         */
        override fun nextTimeStep(duration: Long): Long {
            assert(!destroyed.get())
            return this.native_nextTimeStep(this.nativeRef, duration)
        }

        private external fun native_nextTimeStep(nativeRef: Long, duration: Long): Long

        override fun getBackendIdentifiers(types: HashSet<AnimationType>): ArrayList<String> {
            assert(!destroyed.get())
            return this.native_getBackendIdentifiers(this.nativeRef, types)
        }

        private external fun native_getBackendIdentifiers(nativeRef: Long,
                types: HashSet<AnimationType>): ArrayList<String>

        /**
         * The set is built by native code; an empty set is returned as is.
         */
        override fun getTypesWithData(): HashSet<AnimationType> {
            assert(!destroyed.get())
            return this.native_getTypesWithData(this.nativeRef)
        }

        private external fun native_getTypesWithData(nativeRef: Long): HashSet<AnimationType>

        override fun resetAnimationLayerConfigs(): Unit {
            assert(!destroyed.get())
            this.native_resetAnimationLayerConfigs(this.nativeRef)
        }

        private external fun native_resetAnimationLayerConfigs(nativeRef: Long): Unit

        companion object {
            /**
             * Static, so releasing the native object needs only the raw handle, not a live proxy.
             */
            @JvmStatic
            external fun nativeDestroy(nativeRef: Long)
        }
    }
}
