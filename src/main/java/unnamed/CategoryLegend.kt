package unnamed

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

/**
 * A legend of value categories along a scale: each entry's label is drawn over its part of the
 * scale, from its start to its end value (the scale runs from the smallest start to the largest
 * end).
 */
class CategoryLegend(val context: Context, val entries: List<Entry>) : Drawable() {
    class Entry(val start: Int, val end: Int, val label: Drawable)

    override fun draw(canvas: Canvas) {
        if (entries.isEmpty()) return
        val min = entries.minOf { it.start }
        val span = (entries.maxOf { it.end } - min).coerceAtLeast(1)
        val b = bounds
        entries.forEach {
            it.label.setBounds(b.left + b.width() * (it.start - min) / span, b.top, b.left + b.width() * (it.end - min) / span, b.bottom)
            it.label.draw(canvas)
        }
    }

    override fun setAlpha(alpha: Int) {
        entries.forEach { it.label.alpha = alpha }
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        entries.forEach { it.label.colorFilter = colorFilter }
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
