/*
 * Turns image data from the animation layer into texture holders and keeps the time range the
 * layer reports. Encoded bytes, raw ARGB pixels and image files each have their own decode path,
 * and a failed decode yields null instead of a texture. overviewLoaded stores min, max and now, so
 * currentTime returns 0 until an overview has been loaded.
 */
package ch.admin.meteoswiss.animations

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageDecoder
import android.os.Build
import android.util.Log
import io.ralmetra.layer.animation.animation.AnimationLayerBitmapDecodingOptions
import io.ralmetra.layer.animation.animation.AnimationLayerCallbackInterface
import io.ralmetra.mapscore.shared.graphics.objects.TextureHolderInterface
import io.ralmetra.mapscore.shared.map.coordinates.QuadCoord
import io.sentry.Sentry
import java.io.File
import java.io.IOException
import java.nio.ByteBuffer
import io.sentry.Hint
import unnamed.LayerTextureHolder
import unnamed.TextureSettings.TextureOptions

abstract class AnimationLayerBaseCallback: AnimationLayerCallbackInterface() {

    override fun setValidityQuad(
        layerName: String,
        quadCoord: QuadCoord?,
        isValid: Boolean
    ) {
    }


    /**
     * Subclasses that override this should keep these assignments, otherwise currentTime stays at
     * its old value.
     */
    open override fun overviewLoaded(layer: String?, min: Long, max: Long, now: Long) {
        this.now = now
        start = min
        end = max
    }

    override fun getTexture(texturePath: ByteBuffer): TextureHolderInterface? {
        // Decodes from the backing array, starting at arrayOffset and running to the end of the
        // array, without regard to position or limit. The buffer must be array-backed. Example: a
        // 100-byte array with offset 4 decodes 96 bytes.
        val res = BitmapFactory.decodeByteArray(
            texturePath.array(),
            texturePath.arrayOffset(),
            texturePath.array().size - texturePath.arrayOffset()
        )

        if (res != null) {
            return LayerTextureHolder(res)
        } else {
            return null
        }
    }

    override fun getTextureFromBitmap(
        bitmap: ByteBuffer,
        options: AnimationLayerBitmapDecodingOptions
    ): TextureHolderInterface? {
        // The buffer must hold at least x*y*4 bytes from its position. For example, a 256x256
        // frame needs 262,144 bytes.
        val res =
            Bitmap.createBitmap(options.size.x, options.size.y, Bitmap.Config.ARGB_8888).apply {
                copyPixelsFromBuffer(bitmap)
            }
        return LayerTextureHolder(res)
    }

    override fun getTextureFromFilePath(filePath: String): TextureHolderInterface? {
        // ImageDecoder is available from API 28 (P). Older devices use BitmapFactory, which
        // returns null on failure instead of throwing.
        val res =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                try {
                    val source = ImageDecoder.createSource(File(filePath))
                    ImageDecoder.decodeBitmap(source, ::configureDecoder)

                } catch (e:IOException) {
                    // Only IOException is caught here. It is reported to Sentry and logcat, and
                    // the texture becomes null.
                    Sentry.getCurrentHub().captureException(e, Hint())
                    Log.e(
                        AnimationLayerBaseCallback::class.java.canonicalName,
                        "Failed to decode image $filePath",
                        e
                    )
                    null
                }
            } else {
                BitmapFactory.decodeFile(filePath)
            }



        return if (res != null) {
            LayerTextureHolder(res, TextureOptions())
        } else {
            null
        }
    }

    private var end: Long = 0
    var now: Long = 0
        private set

    /** The overview's current time: frames before it are measured, later ones forecast. */
    fun currentTime(): Long = now
    private var start: Long = 0

    companion object {
        /**
         * Software allocation and a mutable result give a bitmap that can be changed in place,
         * which hardware bitmaps don't allow.
         */
        @JvmStatic
        fun configureDecoder(decoder: ImageDecoder, info: ImageDecoder.ImageInfo, source: ImageDecoder.Source) {
                decoder.setAllocator(ImageDecoder.ALLOCATOR_SOFTWARE)
                decoder.isMutableRequired = true

        }
    }
}
