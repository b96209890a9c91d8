/*
 * Declares the Kotlin side of a native layer object. The companion factories are external and
 * build the object in native code. Each abstract method is implemented by CppProxy, which passes
 * its stored native handle and the arguments to a matching private external function. The layer
 * takes active type identifiers, a blend mode, a render pass index and per-type quads, and
 * asLayerInterface hands it to code that expects a LayerInterface.
 */
package io.ralmetra.layer.animation.animation

import com.snapchat.djinni.NativeObjectManager

import io.ralmetra.mapscore.shared.graphics.common.Color
import io.ralmetra.mapscore.shared.graphics.shader.BlendMode
import io.ralmetra.mapscore.shared.map.LayerInterface

import java.util.HashSet
import java.util.concurrent.atomic.AtomicBoolean

abstract class ValidityLayerInterface {

    companion object {
        @JvmStatic
        external fun create(systemIdentifier: Int, color: Color): ValidityLayerInterface

        /**
         * Same as create, with an extra RectCoord passed through to native code.
         */
        @JvmStatic
        external fun createWithBaseRect(systemIdentifier: Int, color: Color, baseRect: io.ralmetra.mapscore.shared.map.coordinates.RectCoord): ValidityLayerInterface

    }

    abstract fun asLayerInterface(): LayerInterface

    /**
     * Because this is a set, each identifier is passed at most once.
     */
    abstract fun setActiveTypes(activeTypeIdentifiers: HashSet<String>)

    abstract fun setBlendMode(blendMode: BlendMode)

    abstract fun setRenderPassIndex(index: Int)

    abstract fun setValidityQuad(typeIdentifier: String, quad: io.ralmetra.mapscore.shared.map.coordinates.QuadCoord, hasData: Boolean)

    // Proxy for a native object referenced by nativeRef
    class CppProxy private constructor(private val nativeRef: Long) : ValidityLayerInterface() {
        private val destroyed: AtomicBoolean = AtomicBoolean(false)

        // A zero handle throws IllegalStateException before registering, so every live proxy holds
        // a nonzero nativeRef. NativeObjectManager then calls nativeDestroy for that handle once
        // the proxy is garbage collected.
        init {
            if (nativeRef == 0L) error("nativeRef is zero")
            NativeObjectManager.register(this, nativeRef)
        }

        override fun asLayerInterface(): LayerInterface {
            destroyed.get()
            return native_asLayerInterface(nativeRef)
        }

        override fun setActiveTypes(activeTypeIdentifiers: HashSet<String>) {
            destroyed.get()
            native_setActiveTypes(nativeRef, activeTypeIdentifiers)
        }

        override fun setBlendMode(blendMode: BlendMode) {
            destroyed.get()
            native_setBlendMode(nativeRef, blendMode)
        }

        override fun setRenderPassIndex(index: Int) {
            destroyed.get()
            native_setRenderPassIndex(nativeRef, index)
        }

        // Forwards the type identifier, quad and hasData unchanged. The handle comes from the
        // constructor field, so every call goes to the one native object this proxy was built for.
        override fun setValidityQuad(typeIdentifier: String, quad: io.ralmetra.mapscore.shared.map.coordinates.QuadCoord, hasData: Boolean) {
            destroyed.get()
            native_setValidityQuad(nativeRef, typeIdentifier, quad, hasData)
        }

        private external fun native_asLayerInterface(_nativeRef: Long): LayerInterface

        private external fun native_setActiveTypes(_nativeRef: Long, activeTypeIdentifiers: HashSet<String>)

        private external fun native_setBlendMode(_nativeRef: Long, blendMode: BlendMode)

        private external fun native_setRenderPassIndex(_nativeRef: Long, index: Int)

        private external fun native_setValidityQuad(_nativeRef: Long, typeIdentifier: String, quad: io.ralmetra.mapscore.shared.map.coordinates.QuadCoord, hasData: Boolean)

        companion object {
            @JvmStatic
            external fun nativeDestroy(nativeRef: Long)
        }
    }
}
