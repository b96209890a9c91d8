/*
 * Shows a remote image in a view, first drawing a blurred placeholder decoded from a blur hash on
 * a background dispatcher while the image is fetched. On success the fetched bitmap replaces the
 * placeholder and the decode job is cancelled. On any exception the code waits for the decode to
 * finish and shows its result instead. The decode checks the hash length against the component
 * counts from its first character, unpacks the colours, then sums per-pixel products of those
 * colours and BlurHashCodec.basis values, using memo arrays shared through BlurHashCodec.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.Color
import ch.admin.meteoswiss.v3.common.view.AsyncImageView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

suspend fun CoroutineScope.loadRemoteImage(url: String, view: AsyncImageView, blurHash: String?, width: Int, height: Int) {
    // Written by the decode job and by the fetch; the fallback path reads it only after join.
    var bitmap: Bitmap? = null

    // Shows a blurred placeholder decoded from the blur hash while the real image loads
    val blurHashJob = launch(Dispatchers.Default) {
        // A null hash or one shorter than six characters gives no placeholder, and null is still
        // passed to the view.
        val blurBmp = if (blurHash != null && blurHash.length >= 6) {
            val sizeFlag = BlurHashCodec.decodeBase83(0, 1, blurHash)
            val numCompX = (sizeFlag % 9) + 1
            // Example: a first digit of 21 gives 21 % 9 + 1 = 4 columns and 21 / 9 + 1 = 3 rows.
            val numCompY = (sizeFlag / 9) + 1

            // Four header characters plus two per component, so the 4 by 3 example needs length
            // 28; any other length gives no placeholder.
            if (blurHash.length == 4 + (2 * numCompX * numCompY)) {
                val maxValue = (BlurHashCodec.decodeBase83(1, 2, blurHash) + 1) / 166f
                val colors = Array(numCompX * numCompY) {
                    when (it) {
                        0 -> {
                            // The first colour reads characters 2 to 6 as one packed value holding
                            // 8-bit red, green and blue.
                            val value = BlurHashCodec.decodeBase83(2, 6, blurHash)
                            floatArrayOf(
                                BlurHashCodec.sRgbToLinear(value shr 16),
                                BlurHashCodec.sRgbToLinear(value shr 8 and 255),
                                BlurHashCodec.sRgbToLinear(value and 255)
                            )
                        }
                        else -> {
                            // Each further colour takes two characters, so colour 1 reads
                            // characters 6 to 8.
                            val value = BlurHashCodec.decodeBase83(4 + 2 * it, 6 + 2 * it, blurHash)
                            // The value packs three base-19 digits; for example 360 splits into r
                            // 0, g 18, b 18.
                            val r = (value / (19 * 19)).toFloat()
                            val g = (value / 19 % 19).toFloat()
                            val b = (value % 19).toFloat()

                            // Maps each digit 0..18 onto -1..1: 0 gives -1, 9 gives 0, 18 gives 1.
                            val rValue = (r - 9) / 9f
                            val gValue = (g - 9) / 9f
                            val bValue = (b - 9) / 9f

                            // Signed square of each component, scaled by the maximum AC value
                            floatArrayOf(
                                Math.copySign(Math.pow(rValue.toDouble(), 2.0).toFloat(), rValue) * maxValue,
                                Math.copySign(Math.pow(gValue.toDouble(), 2.0).toFloat(), gValue) * maxValue,
                                Math.copySign(Math.pow(bValue.toDouble(), 2.0).toFloat(), bValue) * maxValue
                            )
                        }
                    }
                }

                val xRead = width * numCompX
                // Read before getOrPut inserts the array, so it is true only for a size not cached
                // yet; basis receives it along with the array.
                val xCompute = xRead !in BlurHashCodec.xCache
                val xMemo = BlurHashCodec.xCache.getOrPut(xRead, {DoubleArray(xRead)})

                val yRead = height * numCompY
                val yCompute = yRead !in BlurHashCodec.yCache
                val yMemo = BlurHashCodec.yCache.getOrPut(yRead, {DoubleArray(yRead)})

                // Pixels are stored row by row, at index width * y + x.
                val pixels = IntArray(width * height)
                for (y in 0 until height) {
                    for (x in 0 until width) {
                        var red = 0f; var green = 0f; var blue = 0f

                        for (j in 0 until numCompY) {
                            for (i in 0 until numCompX) {
                                // colors is laid out row by row, so component (i, j) sits at j *
                                // numCompX + i.
                                val basis = (BlurHashCodec.basis(xMemo, xCompute,i , numCompX, x, width) *
                                        BlurHashCodec.basis(yMemo, yCompute, j, numCompY, y, height)).toFloat()
                                val color = colors[j * numCompX + i]
                                red += color[0] * basis
                                green += color[1] * basis
                                blue += color[2] * basis
                            }
                        }
                        // The linear sums are converted back to sRGB channels before packing.
                        pixels[width * y + x] = Color.rgb(
                            BlurHashCodec.linearToSrgb(red),
                            BlurHashCodec.linearToSrgb(green),
                            BlurHashCodec.linearToSrgb(blue)
                        )
                    }
                }

                Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
            } else null
        } else null

        // Stored before it is shown, so the fallback path can reuse the placeholder after join.
        bitmap = blurBmp

        view.setImageBitmapSuspend(blurBmp)
    }

    try {
        // Any exception from the request or the loader falls through to the placeholder fallback.
        val fetched = UrlRequest(url).run { CachedBitmapLoader(this).load() }
        bitmap = fetched
        blurHashJob.cancel()
        view.setImageBitmapSuspend(fetched)
        // Returning skips the fallback, which would otherwise replace the fetched image.
        return
    } catch (ex: Exception) {
    }

    // Loading failed: fall back to the blurred placeholder
    blurHashJob.join()
    // Shows the placeholder, or null when the hash was missing or invalid.
    view.setImageBitmapSuspend(bitmap)
}
