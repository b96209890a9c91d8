/*
 * Declares callbacks that supply animation rendering inputs: a render target, a texture atlas for
 * a list of texture ids, a texture pattern per animation type, and own hail reports. Each of them
 * may return null. CppProxy answers every callback by calling the matching external function with
 * its stored handle, after asserting it has not been marked destroyed. It accepts only a nonzero
 * handle and registers with NativeObjectManager on construction.
 */
package ch.admin.meteoswiss.shared.map

import com.snapchat.djinni.NativeObjectManager

import io.ralmetra.layer.animation.animation.AnimationVectorElement
import io.ralmetra.mapscore.shared.graphics.RenderTargetInterface
import io.ralmetra.mapscore.shared.graphics.TextureAtlas
import io.ralmetra.mapscore.shared.graphics.objects.TextureHolderInterface

import java.io.IOException
import java.util.concurrent.atomic.AtomicBoolean

import unnamed.ExceptionUtils

abstract class AnimationLayerManagerCallbackInterface {
    abstract open fun getRenderTarget(): RenderTargetInterface?

    abstract open fun getTextureAtlasFor(textureIds: ArrayList<String>): TextureAtlas?

    @Throws(IOException::class)
    abstract open fun getTexturePatternFor(animationType: AnimationType): TextureHolderInterface?

    abstract open fun getOwnHailReports(): ArrayList<AnimationVectorElement>?

    class CppProxy private constructor(
        private val nativeRef: Long
    ) : AnimationLayerManagerCallbackInterface() {
        private val destroyed: AtomicBoolean = AtomicBoolean(false)

        init {
            // The handle check runs before registration, so a zero handle never reaches
            // NativeObjectManager.
            if (nativeRef == 0L) {
                ExceptionUtils.throwIllegalState("nativeRef is zero")
            }
            NativeObjectManager.register(this, nativeRef)
        }

        override fun getRenderTarget(): RenderTargetInterface? {
            assert(!destroyed.get())
            return this.native_getRenderTarget(this.nativeRef)
        }

        private external fun native_getRenderTarget(nativeRef: Long): RenderTargetInterface?

        override fun getTextureAtlasFor(textureIds: ArrayList<String>): TextureAtlas? {
            assert(!destroyed.get())
            // The id list is handed to native code as is, and a null atlas is returned unchanged
            // to the caller.
            return this.native_getTextureAtlasFor(this.nativeRef, textureIds)
        }

        private external fun native_getTextureAtlasFor(nativeRef: Long,
                textureIds: ArrayList<String>): TextureAtlas?

        override fun getTexturePatternFor(animationType: AnimationType): TextureHolderInterface? {
            // getTexturePatternFor is the only callback declared @Throws(IOException), so Java
            // callers of any implementation, this proxy included, must handle that exception.
            assert(!destroyed.get())
            return this.native_getTexturePatternFor(this.nativeRef, animationType)
        }

        private external fun native_getTexturePatternFor(nativeRef: Long, animationType: AnimationType):
                TextureHolderInterface?

        override fun getOwnHailReports(): ArrayList<AnimationVectorElement>? {
            assert(!destroyed.get())
            // The result comes straight from native code and may be null instead of an empty list.
            return this.native_getOwnHailReports(this.nativeRef)
        }

        private external fun native_getOwnHailReports(nativeRef: Long): ArrayList<AnimationVectorElement>?

        companion object {
            @JvmStatic
            external fun nativeDestroy(nativeRef: Long)
        }
    }
}
