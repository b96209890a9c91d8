/*
 * Declares a loader that, given an AnimationState, returns a Future of AnimationLoaderResult.
 * CppProxy forwards that request to native code through a non-zero handle registered with
 * NativeObjectManager.
 */
package io.ralmetra.layer.animation.animation

import com.snapchat.djinni.Future
import com.snapchat.djinni.NativeObjectManager
import java.util.concurrent.atomic.AtomicBoolean

abstract class AnimationLoaderInterface {

    abstract fun getSingleImageForState(state: AnimationState): Future<AnimationLoaderResult>

    class CppProxy private constructor(private val nativeRef: Long) : AnimationLoaderInterface() {
        private val destroyed = AtomicBoolean(false)
        init {
            if (nativeRef == 0L) throw IllegalStateException("nativeRef is zero")
            NativeObjectManager.register(this, nativeRef)
        }

        override fun getSingleImageForState(state: AnimationState): Future<AnimationLoaderResult> {
            assert(!this.destroyed.get()) { "trying to use a destroyed object" }
            // The Future is returned as soon as native code hands it back; this method does not
            // wait on it, so callers obtain the result through the Future.
            return this.native_getSingleImageForState(this.nativeRef, state)
        }

        private external fun native_getSingleImageForState(`_nativeRef`: Long, state: AnimationState): Future<AnimationLoaderResult>

        companion object {
            @JvmStatic
            external fun nativeDestroy(nativeRef: Long)
        }
    }
}
