/*
 * Holds the shader setting for a cloud-level animation layer, all stored in a native object: three
 * colors for low, medium and high levels, plus the LevelsBlendMode used to combine those levels.
 * The static create factory builds it natively from a BlendMode, the three colors and the levels
 * mode; the BlendMode has no getter here. CppProxy wraps the native pointer, and each override
 * asserts that the proxy is not destroyed before forwarding to its native_ counterpart.
 */
package io.ralmetra.layer.animation.animation

import com.snapchat.djinni.NativeObjectManager
import io.ralmetra.mapscore.shared.graphics.common.Color
import io.ralmetra.mapscore.shared.graphics.shader.BlendMode
import java.util.concurrent.atomic.AtomicBoolean

abstract class InterpolatedCloudLevelShaderConfigInterface {
    abstract fun getLowColor(): Color
    abstract fun getMediumColor(): Color
    abstract fun getHighColor(): Color
    abstract fun getLevelsBlendMode(): LevelsBlendMode

    abstract fun asShaderConfig(): AnimationShaderConfigInterface

    /**
     * The constructor is private, so Kotlin code cannot build a proxy; instances arrive from
     * native code already holding a pointer handed over by the native side.
     */
    class CppProxy private constructor(
            private val nativeRef: Long,
    ) : InterpolatedCloudLevelShaderConfigInterface() {

        private val destroyed = AtomicBoolean(false)

        init {
            if (nativeRef == 0L) error("nativeRef is zero")
            // Registering with the djinni NativeObjectManager ties the native object's lifetime to
            // this proxy. The native object is released through nativeDestroy once the proxy is
            // collected.
            NativeObjectManager.register(this, nativeRef)
        }

        companion object {
            @JvmStatic
            external fun nativeDestroy(nativeRef: Long)
        }

        override fun getLowColor(): Color {
            assert(!destroyed.get())
            return native_getLowColor(nativeRef)
        }

        override fun getMediumColor(): Color {
            assert(!destroyed.get())
            return native_getMediumColor(nativeRef)
        }

        override fun getHighColor(): Color {
            assert(!destroyed.get())
            return native_getHighColor(nativeRef)
        }

        override fun getLevelsBlendMode(): LevelsBlendMode {
            assert(!destroyed.get())
            return native_getLevelsBlendMode(nativeRef)
        }

        override fun asShaderConfig(): AnimationShaderConfigInterface {
            assert(!destroyed.get())
            return native_asShaderConfig(nativeRef)
        }

        private external fun native_getLowColor(nativeRef: Long): Color

        private external fun native_getMediumColor(nativeRef: Long): Color

        private external fun native_getHighColor(nativeRef: Long): Color

        private external fun native_getLevelsBlendMode(nativeRef: Long): LevelsBlendMode

        private external fun native_asShaderConfig(nativeRef: Long): AnimationShaderConfigInterface

    }

    companion object {
        @JvmStatic
        external fun create(blendMode: BlendMode, lowColor: Color, mediumColor: Color, highColor: Color, levelsBlendMode: LevelsBlendMode): InterpolatedCloudLevelShaderConfigInterface
    }
}
