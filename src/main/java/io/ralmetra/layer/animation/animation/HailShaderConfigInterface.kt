/*
 * Exposes a hail animation shader setting as a Kotlin handle to a native object: a texture plus a
 * list of initial AnimationVectorElement reports. Callers get an instance from the static create
 * factory, which runs in native code, and read it through the getters. They pass asShaderConfig()
 * to code that expects the general animation shader type. CppProxy is the concrete class; it holds
 * the native pointer, and each override checks the destroyed flag and then forwards to its
 * matching private native method.
 */
package io.ralmetra.layer.animation.animation

import com.snapchat.djinni.NativeObjectManager
import io.ralmetra.mapscore.shared.graphics.objects.TextureHolderInterface
import io.ralmetra.mapscore.shared.graphics.shader.BlendMode
import java.util.concurrent.atomic.AtomicBoolean

abstract class HailShaderConfigInterface {
    abstract fun getTexture(): TextureHolderInterface
    abstract fun getInitialReports(): ArrayList<AnimationVectorElement>

    abstract fun asShaderConfig(): AnimationShaderConfigInterface

    class CppProxy private constructor(
            private val nativeRef: Long,
    ) : HailShaderConfigInterface() {

        private val destroyed = AtomicBoolean(false)

        init {
            // A zero pointer cannot address a native object, so construction fails with
            // IllegalStateException before the pointer is registered.
            if (nativeRef == 0L) error("nativeRef is zero")
            NativeObjectManager.register(this, nativeRef)
        }

        companion object {
            @JvmStatic
            external fun nativeDestroy(nativeRef: Long)
        }

        override fun getTexture(): TextureHolderInterface {
            assert(!destroyed.get())
            return native_getTexture(nativeRef)
        }

        override fun getInitialReports(): ArrayList<AnimationVectorElement> {
            assert(!destroyed.get())
            return native_getInitialReports(nativeRef)
        }

        override fun asShaderConfig(): AnimationShaderConfigInterface {
            assert(!destroyed.get())
            return native_asShaderConfig(nativeRef)
        }

        private external fun native_getTexture(nativeRef: Long): TextureHolderInterface

        private external fun native_getInitialReports(nativeRef: Long): ArrayList<AnimationVectorElement>

        private external fun native_asShaderConfig(nativeRef: Long): AnimationShaderConfigInterface

    }

    companion object {
        @JvmStatic
        external fun create(blendMode: BlendMode, texture: TextureHolderInterface, initialReports: ArrayList<AnimationVectorElement>): HailShaderConfigInterface
    }
}
