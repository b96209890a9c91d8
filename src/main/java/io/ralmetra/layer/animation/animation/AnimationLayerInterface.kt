/*
 * Declares the operations of an animation layer and forwards them to native code through the
 * nested CppProxy. Each proxy override guards the call with an assertion on its destroyed flag,
 * then passes its native handle plus the arguments to a private external function. Layers come
 * from the native companion factories: create takes explicit graphics and shader factories, while
 * createWithOpenGl takes neither. The coordinator passed to those factories is the
 * AnimationLayerCoordinatorInterface type whose addLayer and removeLayer accept layers of this
 * type. asLayerInterface and getLoaderInterface return further native-backed interfaces obtained
 * through the same handle.
 */
package io.ralmetra.layer.animation.animation

import com.snapchat.djinni.NativeObjectManager
import io.ralmetra.layer.animation.graphics.AnimationGraphicsObjectFactoryInterface
import io.ralmetra.layer.animation.graphics.AnimationShaderFactoryInterface
import io.ralmetra.mapscore.shared.graphics.RenderTargetInterface
import io.ralmetra.mapscore.shared.graphics.shader.BlendMode
import io.ralmetra.mapscore.shared.map.LayerInterface
import io.ralmetra.mapscore.shared.map.loader.LoaderInterface
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Callers use this abstract type; every method of the CppProxy implementation is a thin forward to
 * native code, so no state is kept on the Kotlin side.
 */
abstract class AnimationLayerInterface {

    abstract fun asLayerInterface(): LayerInterface

    /**
     * rangeId may be null and is passed on as a boxed Long. sectionIndices goes to native code as
     * a HashSet, and the resulting ArrayList of AnimationRange is returned without further
     * processing here.
     */
    abstract fun getLoadedKeys(timestamp: Long, rangeId: Long?, sectionIndices: HashSet<Long>): ArrayList<AnimationRange>

    abstract fun getLoaderInterface(): AnimationLoaderInterface

    abstract fun setBlendMode(blendMode: BlendMode)

    abstract fun setDarkMode(darkMode: Boolean)

    abstract fun setOffscreenRenderTarget(renderTarget: RenderTargetInterface)

    abstract fun setOffscreenSource(renderTarget: RenderTargetInterface)

    /**
     * The overview can be supplied as JSON text here or as an AnimationOverviewModel through
     * setOverviewModel; each form goes to its own native function.
     */
    abstract fun setOverviewJson(overview: String)

    abstract fun setOverviewModel(overview: AnimationOverviewModel)

    abstract fun setRenderPassIndex(index: Int)

    abstract fun setState(animationState: AnimationState)

    abstract fun setTimeInterpolationEnabled(enabled: Boolean)

    /**
     * state is nullable here, unlike the non-null AnimationCoordinatorState taken by the
     * coordinator's setState, so callers may request an update without passing a coordinator
     * state.
     */
    abstract fun updateObjects(state: AnimationCoordinatorState?)

    abstract fun updateShaderConfig(config: AnimationShaderConfigInterface)

    /**
     * Uses the same proxy pattern as the coordinator's CppProxy: the handle is checked for zero in
     * init and registered with NativeObjectManager. Every override asserts the destroyed flag
     * before delegating with nativeRef.
     */
    class CppProxy private constructor(private val nativeRef: Long) : AnimationLayerInterface() {
        private val destroyed = AtomicBoolean(false)
        init {
            // Throwing here means a proxy with a zero handle never reaches NativeObjectManager or
            // any native_ call.
            if (nativeRef == 0L) throw IllegalStateException("nativeRef is zero")
            NativeObjectManager.register(this, nativeRef)
        }

        // Each call asks native code for the LayerInterface again; nothing is cached or wrapped on
        // this side.
        override fun asLayerInterface(): LayerInterface {
            assert(!this.destroyed.get()) { "trying to use a destroyed object" }
            return this.native_asLayerInterface(this.nativeRef)
        }

        private external fun native_asLayerInterface(`_nativeRef`: Long): LayerInterface

        override fun getLoadedKeys(timestamp: Long, rangeId: Long?, sectionIndices: HashSet<Long>): ArrayList<AnimationRange> {
            assert(!this.destroyed.get()) { "trying to use a destroyed object" }
            // The nullable rangeId and the set are forwarded exactly as received; an empty
            // sectionIndices set is passed on as empty, not replaced.
            return this.native_getLoadedKeys(this.nativeRef, timestamp, rangeId, sectionIndices)
        }

        private external fun native_getLoadedKeys(`_nativeRef`: Long, timestamp: Long, rangeId: Long?, sectionIndices: HashSet<Long>): ArrayList<AnimationRange>

        override fun getLoaderInterface(): AnimationLoaderInterface {
            assert(!this.destroyed.get()) { "trying to use a destroyed object" }
            return this.native_getLoaderInterface(this.nativeRef)
        }

        private external fun native_getLoaderInterface(`_nativeRef`: Long): AnimationLoaderInterface

        override fun setBlendMode(blendMode: BlendMode) {
            assert(!this.destroyed.get()) { "trying to use a destroyed object" }
            return this.native_setBlendMode(this.nativeRef, blendMode)
        }

        private external fun native_setBlendMode(`_nativeRef`: Long, blendMode: BlendMode)

        override fun setDarkMode(darkMode: Boolean) {
            assert(!this.destroyed.get()) { "trying to use a destroyed object" }
            return this.native_setDarkMode(this.nativeRef, darkMode)
        }

        private external fun native_setDarkMode(`_nativeRef`: Long, darkMode: Boolean)

        override fun setOffscreenRenderTarget(renderTarget: RenderTargetInterface) {
            assert(!this.destroyed.get()) { "trying to use a destroyed object" }
            return this.native_setOffscreenRenderTarget(this.nativeRef, renderTarget)
        }

        private external fun native_setOffscreenRenderTarget(`_nativeRef`: Long, renderTarget: RenderTargetInterface)

        override fun setOffscreenSource(renderTarget: RenderTargetInterface) {
            assert(!this.destroyed.get()) { "trying to use a destroyed object" }
            return this.native_setOffscreenSource(this.nativeRef, renderTarget)
        }

        private external fun native_setOffscreenSource(`_nativeRef`: Long, renderTarget: RenderTargetInterface)

        override fun setOverviewJson(overview: String) {
            assert(!this.destroyed.get()) { "trying to use a destroyed object" }
            return this.native_setOverviewJson(this.nativeRef, overview)
        }

        private external fun native_setOverviewJson(`_nativeRef`: Long, overview: String)

        override fun setOverviewModel(overview: AnimationOverviewModel) {
            assert(!this.destroyed.get()) { "trying to use a destroyed object" }
            return this.native_setOverviewModel(this.nativeRef, overview)
        }

        private external fun native_setOverviewModel(`_nativeRef`: Long, overview: AnimationOverviewModel)

        override fun setRenderPassIndex(index: Int) {
            assert(!this.destroyed.get()) { "trying to use a destroyed object" }
            // index is passed as an Int with no range check on this side, so any bounds are
            // enforced, if at all, by native code.
            return this.native_setRenderPassIndex(this.nativeRef, index)
        }

        private external fun native_setRenderPassIndex(`_nativeRef`: Long, index: Int)

        override fun setState(animationState: AnimationState) {
            assert(!this.destroyed.get()) { "trying to use a destroyed object" }
            return this.native_setState(this.nativeRef, animationState)
        }

        private external fun native_setState(`_nativeRef`: Long, animationState: AnimationState)

        override fun setTimeInterpolationEnabled(enabled: Boolean) {
            assert(!this.destroyed.get()) { "trying to use a destroyed object" }
            return this.native_setTimeInterpolationEnabled(this.nativeRef, enabled)
        }

        private external fun native_setTimeInterpolationEnabled(`_nativeRef`: Long, enabled: Boolean)

        override fun updateObjects(state: AnimationCoordinatorState?) {
            assert(!this.destroyed.get()) { "trying to use a destroyed object" }
            // A null state is forwarded as null to native_updateObjects rather than being rejected
            // here.
            return this.native_updateObjects(this.nativeRef, state)
        }

        private external fun native_updateObjects(`_nativeRef`: Long, state: AnimationCoordinatorState?)

        override fun updateShaderConfig(config: AnimationShaderConfigInterface) {
            assert(!this.destroyed.get()) { "trying to use a destroyed object" }
            return this.native_updateShaderConfig(this.nativeRef, config)
        }

        private external fun native_updateShaderConfig(`_nativeRef`: Long, config: AnimationShaderConfigInterface)

        companion object {
            // Static so a handle can be released without a live proxy; nothing in this file calls
            // it.
            @JvmStatic
            external fun nativeDestroy(nativeRef: Long)
        }
    }

    companion object {
        /**
         * Apart from config, all collaborators are nullable and passed through as given, including
         * a null coordinator. This variant additionally receives graphicsFactory and
         * shaderFactory.
         */
        @JvmStatic
        external fun create(
            config: AnimationLayerConfig,
            callbackHandler: AnimationLayerCallbackInterface?,
            animationLayerCoordinator: AnimationLayerCoordinatorInterface?,
            dataLoader: LoaderInterface?,
            graphicsFactory: AnimationGraphicsObjectFactoryInterface?,
            shaderFactory: AnimationShaderFactoryInterface?,
            selectionCallbackHandler: AnimationLayerSelectionCallbackInterface?
        ): AnimationLayerInterface

        /**
         * Takes the arguments of create except graphicsFactory and shaderFactory, so callers of
         * this variant supply no factory objects.
         */
        @JvmStatic
        external fun createWithOpenGl(
            config: AnimationLayerConfig,
            callbackHandler: AnimationLayerCallbackInterface?,
            animationLayerCoordinator: AnimationLayerCoordinatorInterface?,
            dataLoader: LoaderInterface?,
            selectionCallbackHandler: AnimationLayerSelectionCallbackInterface?
        ): AnimationLayerInterface

        /**
         * Computes a String key from fileTypeIdentifier and typeIdentifier in native code; as a
         * static member it needs no layer instance.
         */
        @JvmStatic
        external fun getUniqueTypeKey(
            fileTypeIdentifier: String,
            typeIdentifier: String
        ): String
    }
}
