/*
 * Draws the short-term precipitation graph: setData keeps the 5-minute values between start and
 * end, and each draw call maps times linearly between its paddings and maps the values on a shared
 * scale. setData must come before drawing. While end is not after start, every call except
 * onDrawRightLegend draws nothing, which also keeps x from dividing by zero.
 */
package ch.admin.meteoswiss.shared.kurzfrist_gps

import ch.admin.meteoswiss.shared.graphs.CanvasDelegate
import ch.admin.meteoswiss.shared.graphs.DateUtils
import ch.admin.meteoswiss.shared.graphs.GraphColors
import ch.admin.meteoswiss.shared.graphs.HorizontalTextAlignment
import ch.admin.meteoswiss.shared.graphs.ValueScale
import ch.admin.meteoswiss.shared.graphs.VerticalTextAlignment
import ch.admin.meteoswiss.shared.graphs.drawGridLines
import ch.admin.meteoswiss.shared.graphs.drawScaleLabels
import ch.admin.meteoswiss.shared.graphs.fill
import ch.admin.meteoswiss.shared.graphs.line
import ch.admin.meteoswiss.shared.graphs.niceStep
import ch.admin.meteoswiss.shared.graphs.text

/**
 * The short-term precipitation at the user's position from start to end: each 5-minute value
 * (hundredths of mm/h) at its timestamp, as bars or as a filled area, with the intensity scale
 * on the right, the time span on top and time labels every half hour below.
 */
internal class PrecipitationTimeline(
    private val topSpacing: Int,
    private val horizontalPadding: Int,
    private val density: Float,
    private val dateUtils: DateUtils,
    private val area: Boolean
) {
    private var values: List<TimestampValue> = emptyList()
    private var start = 0L
    private var end = 0L
    private val textSize = 12f * density

    fun setData(data: KurzfristGpsGraphData, start: Long, end: Long) {
        // The filter includes both ends. Sorting puts neighbours in time order, which the area
        // mode relies on when it joins each value to the next.
        values = data.precipitation5Min.filter { it.timestamp in start..end }.sortedBy { it.timestamp }
        this.start = start
        this.end = end
    }

    /**
     * Divides by 100 to get mm/h before building the scale, as every y computation here does.
     */
    private fun scale() = values.map { it.value / 100f }.let { ValueScale(it, niceStep(it.maxOrNull() ?: 0f, 4, 1f), true, 2f) }

    /**
     * Linear in time: with start 0, end 60 min, left 10 and right 410, a time of 15 min gives x =
     * 110.
     */
    private fun x(time: Long, left: Float, right: Float) = left + (time - start) / (end - start).toFloat() * (right - left)

    fun onDraw(canvas: CanvasDelegate) {
        if (end <= start) return
        val left = horizontalPadding.toFloat()
        val right = canvas.width - horizontalPadding.toFloat()
        val top = topSpacing.toFloat()
        val bottom = canvas.height.toFloat()
        val scale = scale()
        canvas.drawGridLines(scale, left, right, top, bottom, density)
        canvas.fill(GraphColors.PRECIPITATION)
        val step = 5 * 60_000L
        for ((i, v) in values.withIndex()) {
            val x0 = x(v.timestamp, left, right)
            // A bar ends 5 minutes later but is clipped at end, so the last bar cannot pass right.
            val x1 = x(minOf(v.timestamp + step, end), left, right)
            val y0 = scale.y(v.value / 100f, top, bottom)
            if (!area) {
                // Zero values draw no bar, and the 0.5 px inset on each side leaves a gap between
                // neighbouring bars.
                if (v.value > 0) canvas.fillRect(x0 + 0.5f, y0, x1 - 0.5f, bottom)
                continue
            }
            // Fills from each value to the next down to bottom. The last value has no neighbour
            // and adds nothing.
            val next = values.getOrNull(i + 1) ?: continue
            canvas.fillQuadrilateral(x0, y0, x(next.timestamp, left, right), scale.y(next.value / 100f, top, bottom),
                x(next.timestamp, left, right), bottom, x0, bottom)
        }
    }

    fun onDrawRightLegend(canvas: CanvasDelegate) {
        // Not guarded by end <= start; with no values the scale is built from an empty list.
        canvas.drawScaleLabels(scale(), "", 4f * density, topSpacing.toFloat(), canvas.height.toFloat(), textSize, HorizontalTextAlignment.LEFT)
    }

    fun onDrawTopLegend(canvas: CanvasDelegate) {
        if (end <= start) return
        canvas.text(GraphColors.TEXT, textSize, HorizontalTextAlignment.LEFT, VerticalTextAlignment.BELOW)
        canvas.drawText(horizontalPadding.toFloat(), 0f, dateUtils.getTimeString(start) + " – " + dateUtils.getTimeString(end) + " mm/h")
    }

    fun onDrawBottomLegend(canvas: CanvasDelegate, leftMargin: Double, rightMargin: Double) {
        if (end <= start) return
        val left = leftMargin.toFloat() + horizontalPadding
        // Uses the caller's margins on top of the padding, so these x positions can differ from
        // those in onDraw.
        val right = canvas.width - rightMargin.toFloat() - horizontalPadding
        val halfHour = 30 * 60_000L
        canvas.text(GraphColors.TEXT, textSize, HorizontalTextAlignment.CENTER, VerticalTextAlignment.BELOW)
        // Rounds start up to a whole multiple of 30 minutes since the epoch: 10:07 becomes 10:30,
        // while 10:30 stays 10:30.
        var time = (start + halfHour - 1) / halfHour * halfHour
        while (time <= end) {
            val x = x(time, left, right)
            canvas.line(GraphColors.GRID, density)
            canvas.drawLine(x, 0f, x, 4f * density)
            canvas.drawText(x, 4f * density, dateUtils.getTimeString(time))
            time += halfHour
        }
    }
}
