/*
 * Controls a tiled animation layer through an abstract Kotlin type whose shown implementation,
 * CppProxy, forwards every call to native code by handle. Layers come from the native companion
 * factories, which have nullable results. After creation, callers configure blend mode, dark mode,
 * offscreen targets, overview data, render pass index, state and shader config through the
 * setters, and get a LayerInterface view from asLayerInterface. The proxy holds only its handle
 * and its destroyed flag, so all layer state lives on the native side.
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

import unnamed.ExceptionUtils

abstract class TiledAnimationLayerInterface protected constructor() {
    abstract fun asLayerInterface(): LayerInterface?

    abstract fun setBlendMode(blendMode: BlendMode)

    abstract fun setDarkMode(darkMode: Boolean)

    abstract fun setOffscreenRenderTarget(renderTarget: RenderTargetInterface)

    abstract fun setOffscreenSource(renderTarget: RenderTargetInterface)

    abstract fun setOverviewJson(overview: String)

    abstract fun setOverviewModel(overview: AnimationOverviewModel)

    abstract fun setRenderPassIndex(index: Int)

    abstract fun setState(animationState: AnimationState)

    abstract fun updateShaderConfig(config: AnimationShaderConfigInterface)

    class CppProxy private constructor(nativeRef: Long) : TiledAnimationLayerInterface() {
        private val nativeRef: Long
        // Read only through assert, so a use after destruction is caught only when JVM assertions
        // are enabled.
        private val destroyed: AtomicBoolean = AtomicBoolean(false)

        init {
            // A zero handle is reported through ExceptionUtils.throwIllegalState before it is
            // stored or handed to NativeObjectManager.
            if (nativeRef == 0L) {
                ExceptionUtils.throwIllegalState("nativeRef is zero")
            }
            this.nativeRef = nativeRef
            NativeObjectManager.register(this, nativeRef)
        }

        override fun asLayerInterface(): LayerInterface? {
            assert(!this.destroyed.get()) { "trying to use a destroyed object" }
            return native_asLayerInterface(this.nativeRef)
        }

        // BlendMode is non-null here although the external function accepts null, so Kotlin's
        // parameter check keeps a null from reaching native code; the other object setters follow
        // the same pattern.
        override fun setBlendMode(blendMode: BlendMode) {
            assert(!this.destroyed.get()) { "trying to use a destroyed object" }
            native_setBlendMode(this.nativeRef, blendMode)
        }

        override fun setDarkMode(darkMode: Boolean) {
            assert(!this.destroyed.get()) { "trying to use a destroyed object" }
            native_setDarkMode(this.nativeRef, darkMode)
        }

        // setOffscreenRenderTarget and setOffscreenSource take the same RenderTargetInterface
        // type, so swapping them still compiles; they reach different native calls.
        override fun setOffscreenRenderTarget(renderTarget: RenderTargetInterface) {
            assert(!this.destroyed.get()) { "trying to use a destroyed object" }
            native_setOffscreenRenderTarget(this.nativeRef, renderTarget)
        }

        override fun setOffscreenSource(renderTarget: RenderTargetInterface) {
            assert(!this.destroyed.get()) { "trying to use a destroyed object" }
            native_setOffscreenSource(this.nativeRef, renderTarget)
        }

        // The overview arrives here as a JSON string, whereas setOverviewModel takes a built
        // AnimationOverviewModel; each goes unchanged to its own native call.
        override fun setOverviewJson(overview: String) {
            assert(!this.destroyed.get()) { "trying to use a destroyed object" }
            native_setOverviewJson(this.nativeRef, overview)
        }

        override fun setOverviewModel(overview: AnimationOverviewModel) {
            assert(!this.destroyed.get()) { "trying to use a destroyed object" }
            native_setOverviewModel(this.nativeRef, overview)
        }

        // No range check on the index happens on this side; any Int value is passed through.
        override fun setRenderPassIndex(index: Int) {
            assert(!this.destroyed.get()) { "trying to use a destroyed object" }
            native_setRenderPassIndex(this.nativeRef, index)
        }

        // The state object is passed straight through, and nothing on the Kotlin side records the
        // current state.
        override fun setState(animationState: AnimationState) {
            assert(!this.destroyed.get()) { "trying to use a destroyed object" }
            native_setState(this.nativeRef, animationState)
        }

        override fun updateShaderConfig(config: AnimationShaderConfigInterface) {
            assert(!this.destroyed.get()) { "trying to use a destroyed object" }
            native_updateShaderConfig(this.nativeRef, config)
        }

        // Each external function takes the handle first; its parameter names differ from the
        // overrides (darkModeOn, json, overviewModel), but the order of arguments matches.
        private external fun native_asLayerInterface(_nativeRef: Long): LayerInterface?

        private external fun native_setBlendMode(_nativeRef: Long, blendMode: BlendMode?)

        private external fun native_setDarkMode(_nativeRef: Long, darkModeOn: Boolean)

        private external fun native_setOffscreenRenderTarget(
            _nativeRef: Long,
            renderTarget: RenderTargetInterface?
        )

        private external fun native_setOffscreenSource(
            _nativeRef: Long,
            renderTarget: RenderTargetInterface?
        )

        private external fun native_setOverviewJson(_nativeRef: Long, json: String?)

        private external fun native_setOverviewModel(_nativeRef: Long, overviewModel: AnimationOverviewModel?)

        private external fun native_setRenderPassIndex(_nativeRef: Long, renderPassIndex: Int)

        private external fun native_setState(_nativeRef: Long, state: AnimationState?)

        private external fun native_updateShaderConfig(
            _nativeRef: Long,
            shaderConfig: AnimationShaderConfigInterface?
        )

        companion object {
            // Static, so it can be called with just a handle and no live proxy instance.
            @JvmStatic
            external fun nativeDestroy(nativeRef: Long)
        }
    }

    companion object {
        /**
         * Compared with createWithOpenGl, create also takes the graphics and shader factories; the
         * remaining arguments, including usesMagnifyingTiles, appear in the same order in both.
         */
        @JvmStatic
        external fun create(
            config: AnimationLayerConfig?,
            callbackHandler: AnimationLayerCallbackInterface?,
            dataLoader: LoaderInterface?,
            graphicsFactory: AnimationGraphicsObjectFactoryInterface?,
            shaderFactory: AnimationShaderFactoryInterface?,
            selectionCallbackHandler: AnimationLayerSelectionCallbackInterface?,
            usesMagnifyingTiles: Boolean
        ): TiledAnimationLayerInterface?

        @JvmStatic
        external fun createWithOpenGl(
            config: AnimationLayerConfig?,
            callbackHandler: AnimationLayerCallbackInterface?,
            dataLoader: LoaderInterface?,
            selectionCallbackHandler: AnimationLayerSelectionCallbackInterface?,
            usesMagnifyingTiles: Boolean
        ): TiledAnimationLayerInterface?
    }
}
