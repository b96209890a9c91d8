package unnamed

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

/**
 * A map legend: its parts drawn side by side in equal slots (top to bottom when vertical); a null
 * part leaves its slot empty.
 */
class LegendStrip(val parts: Array<out Drawable?>, val vertical: Boolean, val label: Any?) : Drawable() {
    override fun draw(canvas: Canvas) {
        if (parts.isEmpty()) return
        val b = bounds
        parts.forEachIndexed { i, part ->
            part ?: return@forEachIndexed
            if (vertical) {
                val h = b.height() / parts.size
                part.setBounds(b.left, b.top + i * h, b.right, b.top + (i + 1) * h)
            } else {
                val w = b.width() / parts.size
                part.setBounds(b.left + i * w, b.top, b.left + (i + 1) * w, b.bottom)
            }
            part.draw(canvas)
        }
    }

    override fun setAlpha(alpha: Int) {
        parts.forEach { it?.alpha = alpha }
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        parts.forEach { it?.colorFilter = colorFilter }
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
