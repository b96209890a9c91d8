/*
 * Declares a callback that receives the id of a selected dynamic point feature and answers with a
 * Boolean. CppProxy forwards that call to native code through a non-zero, registered handle after
 * the usual destroyed-flag assertion.
 */
package io.ralmetra.layer.animation.animation

import com.snapchat.djinni.NativeObjectManager
import java.util.concurrent.atomic.AtomicBoolean

abstract class AnimationLayerSelectionCallbackInterface {

    abstract fun onDynamicPointFeatureSelected(id: String): Boolean

    class CppProxy private constructor(private val nativeRef: Long) : AnimationLayerSelectionCallbackInterface() {
        private val destroyed = AtomicBoolean(false)
        init {
            if (nativeRef == 0L) throw IllegalStateException("nativeRef is zero")
            NativeObjectManager.register(this, nativeRef)
        }

        override fun onDynamicPointFeatureSelected(id: String): Boolean {
            assert(!this.destroyed.get()) { "trying to use a destroyed object" }
            // The returned Boolean comes straight from native code; no default or fallback is
            // applied here.
            return this.native_onDynamicPointFeatureSelected(this.nativeRef, id)
        }

        private external fun native_onDynamicPointFeatureSelected(`_nativeRef`: Long, id: String): Boolean

        companion object {
            @JvmStatic
            external fun nativeDestroy(nativeRef: Long)
        }
    }
}
