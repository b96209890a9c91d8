/*
 * Wraps a natively implemented lightning shader configuration behind an abstract Kotlin type. The
 * native companion create function returns the configuration typed as this interface. The nested
 * CppProxy holds a native handle and answers asShaderConfig, getStyle and getTexture by passing
 * that handle to a matching external function. Each proxy call first asserts that the destroyed
 * flag is clear.
 */
package io.ralmetra.layer.animation.animation

import com.snapchat.djinni.NativeObjectManager

import io.ralmetra.mapscore.shared.graphics.objects.TextureHolderInterface
import io.ralmetra.mapscore.shared.graphics.shader.BlendMode

import java.util.concurrent.atomic.AtomicBoolean

import unnamed.ExceptionUtils

abstract class LightningShaderConfigInterface protected constructor() {
    abstract fun asShaderConfig(): AnimationShaderConfigInterface

    abstract fun getStyle(): LightningStyle

    abstract fun getTexture(): TextureHolderInterface?

    class CppProxy private constructor(nativeRef: Long) : LightningShaderConfigInterface() {
        private val nativeRef: Long
        // Read only through assert, so this check runs only when the JVM has assertions enabled.
        private val destroyed: AtomicBoolean = AtomicBoolean(false)

        init {
            // A zero handle is reported through ExceptionUtils.throwIllegalState before it is
            // stored or registered.
            if (nativeRef == 0L) ExceptionUtils.throwIllegalState("nativeRef is zero")
            this.nativeRef = nativeRef
            NativeObjectManager.register(this, nativeRef)
        }

        override fun asShaderConfig(): AnimationShaderConfigInterface {
            assert(!this.destroyed.get()) { "trying to use a destroyed object" }
            return native_asShaderConfig(this.nativeRef)
        }

        override fun getStyle(): LightningStyle {
            assert(!this.destroyed.get()) { "trying to use a destroyed object" }
            return native_getStyle(this.nativeRef)
        }

        override fun getTexture(): TextureHolderInterface? {
            assert(!this.destroyed.get()) { "trying to use a destroyed object" }
            return native_getTexture(this.nativeRef)
        }

        // Each external function takes the stored handle as its first argument to pick the native
        // object it acts on.
        private external fun native_asShaderConfig(nativeRef: Long): AnimationShaderConfigInterface

        private external fun native_getStyle(nativeRef: Long): LightningStyle

        private external fun native_getTexture(nativeRef: Long): TextureHolderInterface?

        companion object {
            @JvmStatic
            external fun nativeDestroy(nativeRef: Long)
        }
    }

    companion object {
        @JvmStatic
        external fun create(
            blendMode: BlendMode?, texture: TextureHolderInterface?,
            style: LightningStyle?
        ): LightningShaderConfigInterface?
    }
}
