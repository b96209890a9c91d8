/*
 * Controls a native quad, made by createQuadInterpolated with a shader, that draws textures over a
 * frame. Texture methods come in load and remove pairs: one pair handles two textures together and
 * the other handles a single additional texture. setOffscreenSource names a render target as a
 * source, while setFrame and setSubdivisionFactor set the geometry. CppProxy enforces no order
 * among these calls; each one asserts the destroyed flag and forwards to an external function with
 * the handle, so all quad state lives natively.
 */
package io.ralmetra.layer.animation.graphics

import com.snapchat.djinni.NativeObjectManager

import io.ralmetra.mapscore.shared.graphics.RenderTargetInterface
import io.ralmetra.mapscore.shared.graphics.RenderingContextInterface
import io.ralmetra.mapscore.shared.graphics.common.Quad3dD
import io.ralmetra.mapscore.shared.graphics.common.RectD
import io.ralmetra.mapscore.shared.graphics.common.Vec3D
import io.ralmetra.mapscore.shared.graphics.objects.GraphicsObjectInterface
import io.ralmetra.mapscore.shared.graphics.objects.MaskingObjectInterface
import io.ralmetra.mapscore.shared.graphics.objects.TextureHolderInterface

import java.util.concurrent.atomic.AtomicBoolean

abstract class Quad3dInterpolatedInterface {
    /**
     * Both views are fetched through a native call on the same handle, not through a Kotlin cast,
     * since CppProxy extends neither type.
     */
    abstract fun asGraphicsObject(): GraphicsObjectInterface
    abstract fun asMaskingObject(): MaskingObjectInterface
    abstract fun loadAdditionalTexture(context: RenderingContextInterface, additionalTexture: TextureHolderInterface)
    /**
     * Both holders always arrive in one call with one context; removeTextures takes no arguments
     * and has no variant for a single texture.
     */
    abstract fun loadTextures(context: RenderingContextInterface, textureHolder1: TextureHolderInterface, textureHolder2: TextureHolderInterface)
    abstract fun removeAdditionalTexture()
    abstract fun removeTextures()
    /**
     * All four values go in one call, so the frame corners, the texture rectangle, the origin and
     * the is3d flag are always set together.
     */
    abstract fun setFrame(frame: Quad3dD, textureCoordinates: RectD, origin: Vec3D, is3d: Boolean)
    abstract fun setOffscreenSource(renderTarget: RenderTargetInterface)
    /**
     * factor is an Int with no range check on the JVM side, so zero or negative values reach
     * native code as they are.
     */
    abstract fun setSubdivisionFactor(factor: Int)

    class CppProxy private constructor(
        private val nativeRef: Long
    ) : Quad3dInterpolatedInterface() {
        // Checked by assert in each of the nine methods.
        private val destroyed = AtomicBoolean(false)

        init {
            // Throws on a zero handle, so no registered proxy holds a null pointer.
            if (nativeRef == 0L) throw RuntimeException("nativeRef is zero")
            NativeObjectManager.register(this, nativeRef)
        }

        override fun asGraphicsObject(): GraphicsObjectInterface {
            assert(!destroyed.get()) { "trying to use a destroyed object" }
            return native_asGraphicsObject(nativeRef)
        }

        override fun asMaskingObject(): MaskingObjectInterface {
            assert(!destroyed.get()) { "trying to use a destroyed object" }
            return native_asMaskingObject(nativeRef)
        }

        override fun loadAdditionalTexture(
            context: RenderingContextInterface,
            additionalTexture: TextureHolderInterface
        ) {
            assert(!destroyed.get()) { "trying to use a destroyed object" }
            native_loadAdditionalTexture(nativeRef, context, additionalTexture)
        }

        override fun loadTextures(
            context: RenderingContextInterface,
            textureHolder1: TextureHolderInterface,
            textureHolder2: TextureHolderInterface
        ) {
            assert(!destroyed.get()) { "trying to use a destroyed object" }
            // For example, loadTextures(ctx, a, b) becomes native_loadTextures(nativeRef, ctx, a,
            // b); textureHolder1 and textureHolder2 keep their order when passed on.
            native_loadTextures(nativeRef, context, textureHolder1, textureHolder2)
        }

        override fun removeAdditionalTexture() {
            assert(!destroyed.get()) { "trying to use a destroyed object" }
            native_removeAdditionalTexture(nativeRef)
        }

        override fun removeTextures() {
            assert(!destroyed.get()) { "trying to use a destroyed object" }
            native_removeTextures(nativeRef)
        }

        override fun setFrame(frame: Quad3dD, textureCoordinates: RectD, origin: Vec3D, is3d: Boolean) {
            assert(!destroyed.get()) { "trying to use a destroyed object" }
            native_setFrame(nativeRef, frame, textureCoordinates, origin, is3d)
        }

        override fun setOffscreenSource(renderTarget: RenderTargetInterface) {
            assert(!destroyed.get()) { "trying to use a destroyed object" }
            native_setOffscreenSource(nativeRef, renderTarget)
        }

        override fun setSubdivisionFactor(factor: Int) {
            assert(!destroyed.get()) { "trying to use a destroyed object" }
            native_setSubdivisionFactor(nativeRef, factor)
        }

        private external fun native_asGraphicsObject(_nativeRef: Long): GraphicsObjectInterface
        private external fun native_asMaskingObject(_nativeRef: Long): MaskingObjectInterface
        private external fun native_loadAdditionalTexture(
            _nativeRef: Long,
            context: RenderingContextInterface,
            additionalTexture: TextureHolderInterface
        )
        private external fun native_loadTextures(
            _nativeRef: Long,
            context: RenderingContextInterface,
            textureHolder1: TextureHolderInterface,
            textureHolder2: TextureHolderInterface
        )
        private external fun native_removeAdditionalTexture(_nativeRef: Long)
        private external fun native_removeTextures(_nativeRef: Long)
        private external fun native_setFrame(
            _nativeRef: Long,
            frame: Quad3dD,
            textureCoordinates: RectD,
            origin: Vec3D,
            is3d: Boolean
        )

        private external fun native_setOffscreenSource(_nativeRef: Long, renderTarget: RenderTargetInterface)
        private external fun native_setSubdivisionFactor(_nativeRef: Long, factor: Int)

        companion object {
            // JvmStatic makes this method static, so a handle alone is enough to call it; no
            // method in this class calls nativeDestroy.
            @JvmStatic
            external fun nativeDestroy(nativeRef: Long)
        }
    }
}
