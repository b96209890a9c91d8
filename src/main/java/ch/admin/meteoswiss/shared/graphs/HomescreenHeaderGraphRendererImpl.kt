/*
 * Draws the header's short-term graph across the full canvas width, from the data's start to the
 * later end of the temperature and precipitation series. Cloud layers, precipitation bars, the
 * temperature band and line, and hour lines all map time through the same x, but each series uses
 * its own step as its slot width. setCurrentTime sets the time used by the now marker and by
 * temperatureAtCurrentTime, which share one interpolation.
 */
package ch.admin.meteoswiss.shared.graphs

import kotlin.math.floor
import kotlin.math.roundToInt

/**
 * The short-term graph of the home screen header: cloud layers on top, the temperature with its
 * range, precipitation bars and hour labels, each series placed by its own start and time step,
 * and a marker at the current time.
 */
internal class HomescreenHeaderGraphRendererImpl(private val density: Float, private val dateUtils: DateUtils) :
    HomescreenHeaderGraphRenderer() {
    private var data: HomescreenHeaderGraphData? = null
    private var currentTime = 0L

    /**
     * ownHeight and isPlz are not used.
     */
    override fun setData(data: HomescreenHeaderGraphData, ownHeight: Float?, isPlz: Boolean) {
        this.data = data
    }

    override fun setCurrentTime(time: Long) {
        currentTime = time
    }

    /** The temperature at the current time, interpolated between the two steps around it, or null outside the series. */
    override fun temperatureAtCurrentTime(): Int? = temperatureAt(currentTime)?.roundToInt()

    private fun temperatureAt(time: Long): Float? {
        val d = data ?: return null
        if (d.temperatureStep <= 0L) return null
        // Example: with a one-hour step and time 2.5h after the start, position is 2.5, so i = 2
        // and the result lies halfway between values 2 and 3.
        val position = (time - d.start).toDouble() / d.temperatureStep
        val i = floor(position).toInt()
        if (i < 0 || i >= d.temperature.size) return null
        val a = d.temperature.at(i) ?: return null
        // At the last value, only an exact hit returns a value; anything between it and the end
        // gives null.
        if (i == d.temperature.size - 1) return if (position == i.toDouble()) a else null
        val b = d.temperature.at(i + 1) ?: return null
        return a + (b - a) * (position - i).toFloat()
    }

    override fun onDraw(canvas: CanvasDelegate) {
        val d = data ?: return
        // The end is the later of the two series' ends.
        val end = maxOf(d.start + d.temperature.size * d.temperatureStep, d.start + d.precipitation.size * d.precipitationStep)
        // With no data in either series there is no span to map, so nothing is drawn.
        if (end <= d.start) return
        val width = canvas.width.toFloat()
        fun x(time: Long) = (time - d.start) / (end - d.start).toFloat() * width
        fun slot(step: Long) = step / (end - d.start).toFloat() * width
        val cloudBottom = 18f * density
        val plotTop = 24f * density
        val plotBottom = 72f * density
        val labelTop = 96f * density

        // Row 0 (high) sits at cloudBottom; each further row is drawn 5dp higher.
        for ((row, layer) in listOf(d.cloudHigh, d.cloudMedium, d.cloudLow).withIndex()) {
            val slot = slot(d.cloudStep)
            for (i in layer.indices) {
                // Cover is a percentage scaled to 0..1. Missing or out-of-range neighbours count
                // as 0, and each cloud is shaped by its neighbours.
                val cover = { j: Int -> (layer.at(j) ?: 0f) / 100f }
                canvas.drawCloud(x(d.start) + (i + 0.5f) * slot, cloudBottom - row * 5f * density, slot,
                    cover(i - 1), cover(i), cover(i + 1), density)
            }
        }

        val precipitation = ValueScale(d.precipitation.finite() + d.precipitationMax.finite(), 1f, true, 2f)
        val precipitationSlot = slot(d.precipitationStep)
        // The bars reach down to just above the hour labels, a taller band than the temperature
        // plot.
        canvas.drawBars(d.precipitationMax, GraphColors.PRECIPITATION_RANGE, precipitation, 0f, precipitationSlot, plotTop, labelTop - 2f * density, 0f)
        canvas.drawBars(d.precipitation, GraphColors.PRECIPITATION, precipitation, 0f, precipitationSlot, plotTop, labelTop - 2f * density, 0f)

        val temperatures = d.temperature.finite() + d.temperatureMin.finite() + d.temperatureMax.finite()
        val temperature = ValueScale(temperatures, 1f, false, 2f)
        val temperatureSlot = slot(d.temperatureStep)
        // x0 is shifted back by half a slot so that value i sits exactly at start + i·step.
        canvas.drawBand(d.temperatureMin, d.temperatureMax, GraphColors.TEMPERATURE_RANGE, temperature, -temperatureSlot / 2, temperatureSlot, plotTop, plotBottom)
        canvas.drawSeriesLine(d.temperature, GraphColors.TEMPERATURE, 2f * density, temperature, -temperatureSlot / 2, temperatureSlot, plotTop, plotBottom)

        canvas.text(GraphColors.TEXT, 11f * density, HorizontalTextAlignment.CENTER, VerticalTextAlignment.BELOW)
        var hour = d.start
        while (hour < end) {
            canvas.line(GraphColors.GRID, density)
            canvas.drawLine(x(hour), plotTop, x(hour), labelTop)
            // The label at the start, where x is 0, is skipped.
            if (x(hour) > 0f) canvas.drawText(x(hour), labelTop, dateUtils.getTimeString(hour))
            hour += 3 * HOUR_MS
        }

        // The marker is drawn only where a temperature can be interpolated, and it ends the draw.
        val now = temperatureAt(currentTime) ?: return
        canvas.drawNowLine(x(currentTime), plotTop, labelTop, density)
        canvas.drawImageCentered("temperature-graph-now", x(currentTime), temperature.y(now, plotTop, plotBottom), 12f * density)
    }

    companion object {
        const val HEIGHT_DP = 112f
    }
}
