/*
 * Draws the local forecast charts over numberOfDays days, with x measured in hours from the data's
 * start at 6dp per hour. setData keeps the data, a copy of the warnings and the day count, and
 * measures both legends. Each onDraw call redraws its own day lines, builds its axis from the
 * current data and returns a scroll offset for the current time. The 3-hour series (icons, wind
 * direction and wind bars) start at startLowResolution unless it is 0.
 */
package ch.admin.meteoswiss.shared.graphs

import ch.admin.meteoswiss.shared.map.WarningEntry
import java.util.ArrayList

/**
 * The local forecast charts: temperature and precipitation, wind, wind direction, sunshine and
 * warnings over the forecast days, one column per hour (per three hours for the icon, direction
 * and 3-hour series), with their value legends.
 */
internal class FavoriteGraphRendererImpl(private val density: Float, private val dateUtils: DateUtils) : FavoriteGraphRenderer() {
    private var data: FavoriteGraphData? = null
    private var warnings: List<WarningEntry> = emptyList()
    private var numberOfDays = 0
    private val hourWidth = 6f * density
    private val textSize = 12f * density
    private val plotTop = 48f * density
    private val iconSize = 24f * density

    /**
     * Example: 5 days at density 2 give 5·24·12 = 1440px.
     */
    private val graphWidth get() = numberOfDays * 24 * hourWidth
    /**
     * Times before the start give negative x.
     */
    private fun x(time: Long) = (time - (data?.start ?: 0L)) / HOUR_MS.toFloat() * hourWidth
    /**
     * A startLowResolution of 0 falls back to start.
     */
    private val lowResX0 get() = x(data?.startLowResolution?.takeIf { it != 0L } ?: data?.start ?: 0L)
    private fun bottom(canvas: CanvasDelegate) = canvas.height - 4f * density

    private fun temperatureScale(): ValueScale {
        val d = data
        // The step is fixed at 5 and zero is not forced into the axis.
        val values = d?.temperatureMin1h.finite() + d?.temperatureMax1h.finite() + d?.temperatureMean1h.finite()
        return ValueScale(values, 5f, false)
    }

    private fun precipitationScale(): ValueScale {
        val values = data?.precipitation1h.finite() + data?.precipitationMax1h.finite()
        // minSpan 4 keeps a dry forecast readable: a maximum of 0 gives step 1 and an axis of
        // 0..4.
        return ValueScale(values, niceStep(values.maxOrNull() ?: 0f, 4, 1f), true, 4f)
    }

    private fun windScale(): ValueScale {
        val d = data
        val values = d?.windSpeed1h.finite() + d?.windSpeed1hq90.finite() + d?.gustSpeed1h.finite() +
            d?.gustSpeed1hq90.finite() + d?.windSpeed3h.finite()
        // The smallest step is 10. Example: a maximum of 45 rejects 10 (4.5 steps) and takes 20,
        // giving an axis of 0..60.
        return ValueScale(values, niceStep(values.maxOrNull() ?: 0f, 4, 10f), true)
    }

    /**
     * A fixed axis of 0..60 in steps of 30; its legend shows the unit " min".
     */
    private val sunshineScale = ValueScale(listOf(0f, 60f), 30f, true)

    override fun setData(data: FavoriteGraphData, warnings: ArrayList<WarningEntry>, numberOfDays: Int, canvas: CanvasDelegate): GraphSizeAttributes {
        this.data = data
        // The list is copied, so later changes to the caller's list do not reach the drawing.
        this.warnings = ArrayList(warnings)
        this.numberOfDays = numberOfDays
        // Both legend widths are measured here, before anything is drawn, so the caller can
        // reserve room for them.
        val left = canvas.scaleLabelWidth(temperatureScale(), "°", textSize)
        val right = canvas.scaleLabelWidth(precipitationScale(), " mm", textSize)
        val margin = 8f * density
        return GraphSizeAttributes(graphWidth.toInt(), (left + margin).toInt(), (right + margin).toInt())
    }

    /** Day boundaries from the start, through DateUtils, with each day's label. */
    private fun drawDays(canvas: CanvasDelegate, labels: Boolean) {
        // Day lines advance by DateUtils' one-day step rather than a fixed 24 hours of pixels;
        // only the weather chart labels them.
        var day = data?.start ?: return
        canvas.text(GraphColors.TEXT, textSize, HorizontalTextAlignment.LEFT, VerticalTextAlignment.BELOW)
        for (i in 0 until numberOfDays) {
            val x = x(day)
            canvas.line(GraphColors.GRID, density)
            canvas.drawLine(x, 0f, x, canvas.height.toFloat())
            if (labels) canvas.drawText(x + 4f * density, 2f * density, dateUtils.getDateWithWeekday(day))
            day = dateUtils.addOneDayToTimestamp(day)
        }
    }

    private fun drawNow(canvas: CanvasDelegate, currentTime: Long, frameWidth: Int): Int {
        val x = x(currentTime)
        // The line is drawn only inside the graph, but the scroll target is returned either way.
        // Example: nowX 600, frame 800 and width 1440 give 600 − 200 = 400.
        if (x in 0f..graphWidth) canvas.drawNowLine(x, 0f, canvas.height.toFloat(), density)
        return scrollTarget(x, graphWidth, frameWidth)
    }

    override fun onDrawWarnings(canvas: CanvasDelegate) {
        if (warnings.isEmpty()) return
        // Each warning gets a row of equal height.
        val rowHeight = canvas.height.toFloat() / warnings.size
        warnings.forEachIndexed { row, warning ->
            val from = x(warning.validFrom).coerceIn(0f, graphWidth)
            // A validTo of 0 runs to the graph's end; a warning clipped to nothing is skipped.
            val to = (if (warning.validTo == 0L) graphWidth else x(warning.validTo)).coerceIn(0f, graphWidth)
            if (to > from) {
                canvas.drawWarnPattern(from, row * rowHeight, to, (row + 1) * rowHeight, warning.warnLevel, warning.warnType, warning.outlook)
            }
        }
    }

    override fun onDrawWeather(canvas: CanvasDelegate, currentTime: Long, graphFrameWidth: Int): Int {
        val d = data ?: return 0
        val bottom = bottom(canvas)
        drawDays(canvas, true)
        val temperature = temperatureScale()
        val precipitation = precipitationScale()
        canvas.drawGridLines(temperature, 0f, graphWidth, plotTop, bottom, density)
        val x0 = x(d.start)
        // The maximum bars come first so the mean bars cover their lower part. The 0.5 gap is in
        // pixels and is not scaled by density.
        canvas.drawBars(d.precipitationMax1h, GraphColors.PRECIPITATION_RANGE, precipitation, x0, hourWidth, plotTop, bottom, 0.5f)
        canvas.drawBars(d.precipitation1h, GraphColors.PRECIPITATION, precipitation, x0, hourWidth, plotTop, bottom, 0.5f)
        // The band is drawn before the mean line so the line stays on top.
        canvas.drawBand(d.temperatureMin1h, d.temperatureMax1h, GraphColors.TEMPERATURE_RANGE, temperature, x0, hourWidth, plotTop, bottom)
        canvas.drawSeriesLine(d.temperatureMean1h, GraphColors.TEMPERATURE, 2f * density, temperature, x0, hourWidth, plotTop, bottom)
        d.weatherIcon3hV2.forEachIndexed { i, icon ->
            canvas.drawWeathericon(lowResX0 + (i + 0.5f) * 3 * hourWidth, 20f * density + iconSize / 2, iconSize, icon)
        }
        // Sunrise and sunset marks are drawn only inside the graph.
        d.sunrise.forEach { if (x(it) in 0f..graphWidth) canvas.drawSunrise(x(it), bottom, it) }
        d.sunset.forEach { if (x(it) in 0f..graphWidth) canvas.drawSunset(x(it), bottom, it) }
        return drawNow(canvas, currentTime, graphFrameWidth)
    }

    override fun onDrawWind(canvas: CanvasDelegate, currentTime: Long, graphFrameWidth: Int): Int {
        val d = data ?: return 0
        val bottom = bottom(canvas)
        val top = 4f * density
        drawDays(canvas, false)
        val wind = windScale()
        canvas.drawGridLines(wind, 0f, graphWidth, top, bottom, density)
        val x0 = x(d.start)
        // Hourly data, when present, is drawn as a band, a mean line and a gust line; otherwise
        // 3-hour bars are drawn from lowResX0.
        if (d.windSpeed1h != null) {
            canvas.drawBand(d.windSpeed1hq10, d.windSpeed1hq90, GraphColors.WIND_RANGE, wind, x0, hourWidth, top, bottom)
            canvas.drawSeriesLine(d.windSpeed1h, GraphColors.WIND, 2f * density, wind, x0, hourWidth, top, bottom)
            canvas.drawSeriesLine(d.gustSpeed1h, GraphColors.WIND_RANGE, 2f * density, wind, x0, hourWidth, top, bottom)
        } else {
            canvas.drawBars(d.windSpeed3h, GraphColors.WIND, wind, lowResX0, 3 * hourWidth, top, bottom, 1f)
        }
        return drawNow(canvas, currentTime, graphFrameWidth)
    }

    override fun onDrawWindDirection(canvas: CanvasDelegate) {
        val d = data ?: return
        val y = canvas.height / 2f
        // Each arrow sits at the centre of its 3-hour slot, no larger than the canvas height.
        d.windDirection3h.forEachIndexed { i, direction ->
            canvas.drawWindArrow(lowResX0 + (i + 0.5f) * 3 * hourWidth, y, minOf(canvas.height.toFloat(), 3 * hourWidth), direction)
        }
    }

    override fun onDrawSunshine(canvas: CanvasDelegate, currentTime: Long, graphFrameWidth: Int): Int {
        val d = data ?: return 0
        val bottom = bottom(canvas)
        val top = 4f * density
        drawDays(canvas, false)
        canvas.drawGridLines(sunshineScale, 0f, graphWidth, top, bottom, density)
        canvas.drawBars(d.sunshine1h, GraphColors.SUNSHINE, sunshineScale, x(d.start), hourWidth, top, bottom, 0.5f)
        return drawNow(canvas, currentTime, graphFrameWidth)
    }

    override fun onDrawLeftTemperatureLegend(canvas: CanvasDelegate): Float =
        canvas.drawScaleLabels(temperatureScale(), "°", canvas.width - 4f * density, plotTop, bottom(canvas), textSize, HorizontalTextAlignment.RIGHT)

    /**
     * The precipitation labels share the temperature plot's vertical band, so their ticks line up
     * with the weather chart.
     */
    override fun onDrawRightTemperatureLegend(canvas: CanvasDelegate): Float =
        canvas.drawScaleLabels(precipitationScale(), " mm", 4f * density, plotTop, bottom(canvas), textSize, HorizontalTextAlignment.LEFT)

    override fun onDrawLeftWindLegend(canvas: CanvasDelegate): Float =
        canvas.drawScaleLabels(windScale(), " km/h", canvas.width - 4f * density, 4f * density, bottom(canvas), textSize, HorizontalTextAlignment.RIGHT)

    override fun onDrawLeftSunshineLegend(canvas: CanvasDelegate): Float =
        canvas.drawScaleLabels(sunshineScale, " min", canvas.width - 4f * density, 4f * density, bottom(canvas), textSize, HorizontalTextAlignment.RIGHT)
}
