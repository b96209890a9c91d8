package ch.admin.meteoswiss.animations

import android.graphics.Bitmap

import ch.admin.meteoswiss.shared.map.WindTextureHolder

class WindTextureHolderImpl(private val bitmap: Bitmap) : WindTextureHolder() {
    override fun destroy() {
        // Frees the bitmap's pixel memory; after this, getPixel throws IllegalStateException, so
        // call it last.
        bitmap.recycle()
    }

    override fun getHeight(): Int = bitmap.height

    /**
     * Returns a packed ARGB color; x and y must lie inside width and height.
     */
    override fun getPixel(x: Int, y:Int): Int = bitmap.getPixel(x, y)

    override fun getWidth(): Int = bitmap.width

}
