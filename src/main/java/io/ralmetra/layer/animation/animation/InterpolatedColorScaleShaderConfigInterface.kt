/*
 * Describes how a color-scale animation layer is drawn. It holds the ColorChannel read for main
 * and for outdated data, the ColorScaleInfo, a color and an optional line for outdated data, and
 * an outline width. All values live in a native object built by the static create factory. Kotlin
 * sees them through CppProxy, which forwards each getter to a private external method that takes
 * the stored pointer. asShaderConfig() exposes the setting as AnimationShaderConfigInterface for
 * code that handles every animation shader alike.
 */
package io.ralmetra.layer.animation.animation

import com.snapchat.djinni.NativeObjectManager
import io.ralmetra.layer.animation.graphics.ColorChannel
import io.ralmetra.mapscore.shared.graphics.common.Color
import io.ralmetra.mapscore.shared.graphics.shader.BlendMode
import java.util.concurrent.atomic.AtomicBoolean

abstract class InterpolatedColorScaleShaderConfigInterface {
    abstract fun getMainColorChannel(): ColorChannel
    abstract fun getOutdatedColorChannel(): ColorChannel
    abstract fun getColorScaleInfo(): ColorScaleInfo
    abstract fun getOutdatedColor(): Color
    abstract fun getDrawOutdatedLine(): Boolean
    abstract fun getOutlineWidth(): Float

    abstract fun asShaderConfig(): AnimationShaderConfigInterface

    class CppProxy private constructor(
            private val nativeRef: Long,
    ) : InterpolatedColorScaleShaderConfigInterface() {

        private val destroyed = AtomicBoolean(false)

        init {
            if (nativeRef == 0L) error("nativeRef is zero")
            // Registering with the djinni NativeObjectManager ties the native object's lifetime to
            // this proxy, so the object is freed through nativeDestroy once the proxy is
            // collected.
            NativeObjectManager.register(this, nativeRef)
        }

        companion object {
            @JvmStatic
            external fun nativeDestroy(nativeRef: Long)
        }

        override fun getMainColorChannel(): ColorChannel {
            // The assert runs only when JVM assertions are enabled; otherwise the call goes
            // straight to the native method with the stored pointer.
            assert(!destroyed.get())
            return native_getMainColorChannel(nativeRef)
        }

        override fun getOutdatedColorChannel(): ColorChannel {
            assert(!destroyed.get())
            return native_getOutdatedColorChannel(nativeRef)
        }

        override fun getColorScaleInfo(): ColorScaleInfo {
            assert(!destroyed.get())
            return native_getColorScaleInfo(nativeRef)
        }

        override fun getOutdatedColor(): Color {
            assert(!destroyed.get())
            return native_getOutdatedColor(nativeRef)
        }

        override fun getDrawOutdatedLine(): Boolean {
            assert(!destroyed.get())
            return native_getDrawOutdatedLine(nativeRef)
        }

        override fun getOutlineWidth(): Float {
            assert(!destroyed.get())
            return native_getOutlineWidth(nativeRef)
        }

        override fun asShaderConfig(): AnimationShaderConfigInterface {
            assert(!destroyed.get())
            return native_asShaderConfig(nativeRef)
        }

        private external fun native_getMainColorChannel(nativeRef: Long): ColorChannel

        private external fun native_getOutdatedColorChannel(nativeRef: Long): ColorChannel

        private external fun native_getColorScaleInfo(nativeRef: Long): ColorScaleInfo

        private external fun native_getOutdatedColor(nativeRef: Long): Color

        private external fun native_getDrawOutdatedLine(nativeRef: Long): Boolean

        private external fun native_getOutlineWidth(nativeRef: Long): Float

        private external fun native_asShaderConfig(nativeRef: Long): AnimationShaderConfigInterface

    }

    companion object {
        /**
         * The arguments follow the same order as the getters above, with blendMode first;
         * blendMode has no matching getter on this type.
         */
        @JvmStatic
        external fun create(blendMode: BlendMode, mainColorChannel: ColorChannel, outdatedColorChannel: ColorChannel, colorScaleInfo: ColorScaleInfo, outdatedColor: Color, drawOutdatedLine: Boolean, outlineWidth: Float): InterpolatedColorScaleShaderConfigInterface
    }
}
