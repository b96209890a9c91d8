/*
 * Declares callbacks for building textures from bytes, bitmaps or file paths, reporting state,
 * errors and loading flags, and delivering loaded ranges and validity quads. A proxy implements
 * every callback by calling into native code. Each proxy method asserts the destroyed flag, then
 * passes nativeRef and its arguments unchanged to a matching private external function. nativeRef
 * is fixed at construction, must be nonzero, and is registered with NativeObjectManager.
 */
package io.ralmetra.layer.animation.animation

import com.snapchat.djinni.NativeObjectManager

import io.ralmetra.mapscore.shared.graphics.objects.TextureHolderInterface
import io.ralmetra.mapscore.shared.map.coordinates.QuadCoord

import java.nio.ByteBuffer
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The protected constructor means only subclasses, such as the proxy below, can create instances.
 */
abstract class AnimationLayerCallbackInterface protected constructor() {
    /**
     * The texture getters return a nullable type, so implementations may return null; the proxy
     * narrows the return type to non-null.
     */
    abstract fun getTexture(data: ByteBuffer): TextureHolderInterface?

    abstract fun getTextureFromBitmap(data: ByteBuffer, options: AnimationLayerBitmapDecodingOptions): TextureHolderInterface?

    abstract fun getTextureFromFilePath(data: String): TextureHolderInterface?

    abstract fun stateChanged(state: AnimationStateUpdate)

    /**
     * typeIdentifier is nullable for the error and both loading callbacks, while setValidityQuad
     * and dataLoaded require one.
     */
    abstract fun setError(typeIdentifier: String?, error: AnimationLayerError)

    abstract fun setLoading(typeIdentifier: String?, loading: Boolean)

    abstract fun setLoadingCurrentState(typeIdentifier: String?, loading: Boolean)

    abstract fun getCacheDirectory(): String

    abstract fun overviewLoaded(jsonString: String?, startDate: Long, endDate : Long, now : Long)

    abstract fun setValidityQuad(typeIdentifier: String, quad: QuadCoord?, hasData: Boolean)

    abstract fun dataLoaded(typeIdentifier: String, ranges: ArrayList<AnimationRange>)

    // Forwards every callback to the native implementation behind nativeRef
    class CppProxy private constructor (private val nativeRef: Long) : AnimationLayerCallbackInterface() {
        // Every forwarding method checks this flag before it uses nativeRef.
        private val destroyed = AtomicBoolean(false)

        // @JvmStatic makes nativeDestroy a static method, so it can be called with only the handle
        // and no proxy instance.
        companion object {
            @JvmStatic
            external fun nativeDestroy(nativeRef: Long)
        }

        // Every override follows one pattern: assert, then delegate with nativeRef prepended as
        // this_. Kotlin's assert runs only when the JVM has assertions enabled, so by default the
        // check is skipped and the call goes straight to native code.
        override fun getTexture(data: ByteBuffer): TextureHolderInterface {
            assert(!destroyed.get()) { "trying to use a destroyed object" }
            return native_getTexture(this.nativeRef, data)
        }

        override fun getTextureFromBitmap(data: ByteBuffer, options: AnimationLayerBitmapDecodingOptions): TextureHolderInterface {
            assert(!destroyed.get()) { "trying to use a destroyed object" }
            return native_getTextureFromBitmap(this.nativeRef, data, options)
        }

        override fun getTextureFromFilePath(data: String): TextureHolderInterface {
            assert(!destroyed.get()) { "trying to use a destroyed object" }
            return native_getTextureFromFilePath(this.nativeRef, data)
        }

        override fun stateChanged(state: AnimationStateUpdate) {
            assert(!destroyed.get()) { "trying to use a destroyed object" }
            native_stateChanged(this.nativeRef, state)
        }

        // The external declarations take the handle explicitly as this_, which tells the native
        // side which object to act on.
        private external fun native_getTexture(this_: Long, data: ByteBuffer): TextureHolderInterface

        private external fun native_getTextureFromBitmap(this_: Long, data: ByteBuffer, options: AnimationLayerBitmapDecodingOptions): TextureHolderInterface

        private external fun native_getTextureFromFilePath(this_: Long, data: String): TextureHolderInterface

        private external fun native_stateChanged(this_: Long, state: AnimationStateUpdate)

        override fun setError(typeIdentifier: String?, error: AnimationLayerError) {
            assert(!destroyed.get()) { "trying to use a destroyed object" }
            native_setError(this.nativeRef, typeIdentifier, error)
        }

        private external fun native_setError(this_: Long, typeIdentifier: String?, error: AnimationLayerError)

        override fun setLoading(typeIdentifier: String?, loading: Boolean) {
            assert(!destroyed.get()) { "trying to use a destroyed object" }
            native_setLoading(this.nativeRef, typeIdentifier, loading)
        }

        private external fun native_setLoading(this_: Long, typeIdentifier: String?, loading: Boolean)

        override fun setLoadingCurrentState(typeIdentifier: String?, loading: Boolean) {
            assert(!destroyed.get()) { "trying to use a destroyed object" }
            native_setLoadingCurrentState(this.nativeRef, typeIdentifier, loading)
        }

        private external fun native_setLoadingCurrentState(this_: Long, typeIdentifier: String?, loading: Boolean)

        // The proxy adds no caching, so every call reaches native code.
        override fun getCacheDirectory(): String {
            assert(!destroyed.get()) { "trying to use a destroyed object" }
            return native_getCacheDirectory(this.nativeRef)
        }

        private external fun native_getCacheDirectory(this_: Long): String

        override fun overviewLoaded(jsonString: String?, startDate: Long, endDate: Long, now: Long) {
            assert(!destroyed.get()) { "trying to use a destroyed object" }
            native_overviewLoaded(this.nativeRef, jsonString, startDate, endDate, now)
        }

        private external fun native_overviewLoaded(this_: Long, jsonString: String?, startDate: Long, endDate: Long, now: Long)

        // quad may be null while typeIdentifier may not; both pass through unchanged, along with
        // hasData.
        override fun setValidityQuad(typeIdentifier: String, quad: QuadCoord?, hasData: Boolean) {
            assert(!destroyed.get()) { "trying to use a destroyed object" }
            native_setValidityQuad(this.nativeRef, typeIdentifier, quad, hasData)
        }

        private external fun native_setValidityQuad(this_: Long, typeIdentifier: String, quad: QuadCoord?, hasData: Boolean)

        override fun dataLoaded(typeIdentifier: String, ranges: ArrayList<AnimationRange>) {
            assert(!destroyed.get()) { "trying to use a destroyed object" }
            native_dataLoaded(this.nativeRef, typeIdentifier, ranges)
        }

        private external fun native_dataLoaded(this_: Long, typeIdentifier: String, ranges: ArrayList<AnimationRange>)

        // This block runs after the property initializers above, so destroyed already exists when
        // the proxy is registered; a zero handle throws and nothing is registered.
        init {
            if (nativeRef == 0L) error("nativeRef is zero")
            NativeObjectManager.register(this, nativeRef)
        }
    }
}
