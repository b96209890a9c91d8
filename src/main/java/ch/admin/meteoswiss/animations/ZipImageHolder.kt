/*
 * Serves one animation frame stored in a zip archive. The frame is the image entry named after its
 * time with a png, jpg or gif extension, plus an optional JSON entry with the same base name that
 * holds its bounds. Each access to image, windImage or floatArray reopens the zip and reads the
 * entry again, and only bounds is cached. A bound coordinate falls back to 0 when the JSON entry,
 * the parsed Bounds or that field is missing.
 */
package ch.admin.meteoswiss.animations

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import ch.admin.meteoswiss.shared.map.TextureHolder
import ch.admin.meteoswiss.shared.map.WindTextureHolder
import com.squareup.moshi.Moshi
import java.io.DataInputStream
import java.io.EOFException
import java.io.IOException
import java.util.zip.ZipFile
import okio.buffer
import okio.source

class ZipImageHolder(time: Long, private val zipFilePath: String, past: Boolean) :
    ImageHolderBase() {
    override val windImage: WindTextureHolder? get() {
        return try {
            // An IOException while reading gives null instead of a wind texture.
            val bitmap: Bitmap? = loadBitmap()
            if (bitmap != null) WindTextureHolderImpl(bitmap) else null
        } catch (e: IOException) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Each bound getter reads the lazy bounds, so whichever is read first opens the zip and parses
     * the JSON.
     */
    override val lowerX: Int get() {
        return bounds?.lowerX ?: 0
    }

    override val upperX: Int get() {
        return bounds?.upperX ?: 0
    }

    override val leftY: Int get() {
        return bounds?.leftY ?: 0
    }

    override val rightY: Int get() {
        return bounds?.rightY ?: 0
    }

    override val floatArray: ArrayList<Float>? get() {
        // Reads the same image entry as big-endian floats of 4 bytes each until the stream ends;
        // 512 is only the initial capacity. Example: a 2048-byte entry gives 512 floats, and
        // trailing bytes short of a full float are dropped.
        val floatArray = ArrayList<Float>(512)

        // The entry lookup tries png, then jpg, then gif. If none is present it throws
        // IllegalStateException, which propagates out of this getter.
        ZipFile(zipFilePath).use { zipFile ->
            val entry = zipFile.getEntry("$time.png") ?: zipFile.getEntry("$time.jpg") ?: zipFile.getEntry("$time.gif")
            ?: throw IllegalStateException("ZipEntry not found")

            zipFile.getInputStream(entry).use { inputStream ->
                DataInputStream(inputStream).use { dataInputStream ->
                    try {
                        while (true) {
                            val value = dataInputStream.readFloat()
                            floatArray.add(value)
                        }
                    } catch (e: EOFException) {
                        // End of stream reached, all floats are read
                    }
                }
            }
        }

        return floatArray
    }

    /**
     * Opens the zip again on each call. It returns from inside both use blocks, so the stream and
     * the zip are closed once decoding finishes.
     */
    fun loadBitmap(): Bitmap {
        ZipFile(zipFilePath).use { zipFile ->
            val entry = zipFile.getEntry("$time.png") ?: zipFile.getEntry("$time.jpg") ?: zipFile.getEntry("$time.gif")
            ?: throw IllegalStateException("ZipEntry not found")

            zipFile.getInputStream(entry).use { inputStream ->
                return BitmapFactory.decodeStream(inputStream, null, bitmapFactoryOptions)
            }
        }
    }

    override val image: TextureHolder? get() {
        return try {
            val bitmap: Bitmap = loadBitmap()
            // Any exception, including a missing entry, is printed and turned into null.
            BitmapTextureHolder(bitmap, true)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    companion object {
        /**
         * Returns null when the zip has no <time>.json entry or when parsing throws.
         */
        private fun readBoundsFromZip(holder: ZipImageHolder) : Bounds? {
            ZipFile(holder.zipFilePath).use { zipFile ->
                val entry = zipFile.getEntry("${holder.time}.json") ?: return null

                zipFile.getInputStream(entry).use { inputStream ->
                    try {
                        val moshi = Moshi.Builder()
                            .build()

                        // Because of @JsonClass(generateAdapter = true), Moshi resolves this to
                        // BoundsJsonAdapter. A new Moshi is built on every call.
                        val jsonAdapter = moshi.adapter(Bounds::class.java)

                        return jsonAdapter.fromJson(inputStream.source().buffer())
                    } catch (e:Exception) {
                        e.printStackTrace()
                    }
                    return null
                }
            }
        }
        /**
         * Shared by all holders: decode to ARGB_8888 without dithering or density scaling, so the
         * pixel size matches the stored image.
         */
        private val bitmapFactoryOptions = BitmapFactory.Options().apply {
            inPreferredConfig = Bitmap.Config.ARGB_8888
            inDither = false
            inScaled = false
        }
    }

    /**
     * Sets the inherited time and past. bounds is lazy, so its later read of time sees this value.
     */
    init {
        this.time = time
        this.past = past
    }

    /**
     * Parsed from the zip file on first access.
     */
    val bounds: Bounds? by lazy {
        // Runs once per holder. A null result is cached too, so the zip isn't read again for
        // bounds.
        readBoundsFromZip(this@ZipImageHolder)
    }

}
