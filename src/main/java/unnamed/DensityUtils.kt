package unnamed

import android.content.res.Resources

object DensityUtils {
    /**
     * Converts density-independent pixels to pixels with the display's density.
     */
    @JvmStatic
    fun dpToPx(dp: Number): Float = dp.toFloat() * Resources.getSystem().displayMetrics.density
}
