/*
 * Builds a scrollable measurement graph for one station parameter. setData stores the data, and
 * setTypeAndTimeMode then picks a Series through select, derives one timestamp per value with
 * timesOf and returns the graph width. onDrawMeasurement draws only the slots inside the scrolled
 * frame, and onDrawLeftLegend labels the same value scale. Until setTypeAndTimeMode has found a
 * series, both draw calls return without drawing.
 */
package ch.admin.meteoswiss.shared.graphs

import ch.admin.meteoswiss.shared.graphs.MeasurementGraphTimeMode.OVERALL
import ch.admin.meteoswiss.shared.graphs.MeasurementGraphTimeMode.WEEK
import ch.admin.meteoswiss.shared.graphs.MeasurementGraphTimeMode.YEAR
import ch.admin.meteoswiss.shared.graphs.MeasurementGraphType.*

/**
 * The measurement graph of a station: the series of the chosen parameter over the last week
 * (hourly), year (daily) or the whole record (monthly), as bars for sums and counts and as lines
 * for means, with the range or norm the data holds, date labels from DateUtils and a value
 * legend.
 */
internal class WeatherstationGraphRendererImpl(private val density: Float, private val dateUtils: DateUtils) :
    WeatherstationGraphRenderer() {

    // The bars flag chooses between bars and a 2 dp line for main. The unit is appended to the
    // scale labels. lower and upper feed the band, and second is drawn as a 1 dp line on top of
    // main.
    class Series(
        val main: MeasurementGraphParameterData,
        val bars: Boolean,
        val unit: String,
        val color: IntArray,
        val lower: MeasurementGraphParameterData? = null,
        val upper: MeasurementGraphParameterData? = null,
        val second: MeasurementGraphParameterData? = null
    )

    // Stays null until setData is called, so a type chosen before that gets no series and width 0.
    private var data: MeasurementGraphData? = null
    // Set only by setTypeAndTimeMode; it fixes the slot width, the time step in timesOf and which
    // labels are drawn.
    private var timeMode = WEEK
    private var series: Series? = null
    // Parallel to series.main.data: index i is the time of value i, drawn at x = i * slot.
    private var times: List<Long> = emptyList()
    private val textSize = 12f * density
    private val top = 8f * density
    private val labelHeight = 20f * density

    // Pixel width of one value. For example, at density 2 a week of 168 hourly values is 168 * 8 =
    // 1344 px wide.
    private val slot: Float
        get() = when (timeMode) {
            WEEK -> 4f
            YEAR -> 2f
            OVERALL -> 4f
        } * density

    override fun setData(data: MeasurementGraphData) {
        this.data = data
    }

    /** Chooses the series to draw and returns the width of the graph in pixels, 0 where the data has none. */
    override fun setTypeAndTimeMode(type: MeasurementGraphType, timeMode: MeasurementGraphTimeMode): Int {
        this.timeMode = timeMode
        // A series is kept only if finite() of its main values leaves something; otherwise series
        // and times are cleared and the width becomes 0.
        val chosen = data?.let { select(it, type, timeMode) }?.takeIf { it.main.data.finite().isNotEmpty() }
        series = chosen
        times = chosen?.let { timesOf(it.main) } ?: emptyList()
        return (times.size * slot).toInt()
    }

    // Index 0 takes the parameter's start, and each later index advances the previous time by one
    // hour, one day or one month. The List initializer runs in index order, which the captured var
    // relies on.
    private fun timesOf(parameter: MeasurementGraphParameterData): List<Long> {
        var time = parameter.start
        return List(parameter.data.size) { i ->
            if (i > 0) time = when (timeMode) {
                WEEK -> time + HOUR_MS
                YEAR -> dateUtils.addOneDayToTimestamp(time)
                OVERALL -> dateUtils.addMonthsToTimestamp(time, 1)
            }
            time
        }
    }

    // Returns null where the data lacks the parameter. In OVERALL mode it also returns null for
    // every type not listed.
    private fun select(d: MeasurementGraphData, type: MeasurementGraphType, mode: MeasurementGraphTimeMode): Series? {
        val w = d.week
        val y = d.year
        val o = d.overall
        // Both helpers return null for a missing parameter. bars never gets a band, only an
        // optional second series.
        fun line(p: MeasurementGraphParameterData?, unit: String, color: IntArray, lower: MeasurementGraphParameterData? = null,
                 upper: MeasurementGraphParameterData? = null, second: MeasurementGraphParameterData? = null) =
            p?.let { Series(it, false, unit, color, lower, upper, second) }
        fun bars(p: MeasurementGraphParameterData?, unit: String, color: IntArray, second: MeasurementGraphParameterData? = null) =
            p?.let { Series(it, true, unit, color, second = second) }
        val t = GraphColors.TEMPERATURE
        val r = GraphColors.PRECIPITATION
        val s = GraphColors.SUNSHINE
        val g = GraphColors.WIND
        return when (mode) {
            WEEK -> when (type) {
                TEMPERATURE -> line(w.temperatureMean1h, "°C", t)
                SUN -> bars(w.sunshineSum1h, " min", s)
                PRECIPITATION -> bars(w.precipitationSum1h, " mm", r)
                WIND -> line(w.windMean1h, " km/h", g, second = w.windGust1h)
                PRESSURE -> line(w.pressureQFEMean1h, " hPa", g)
                HUMIDITY -> line(w.humidityMean1h, " %", r)
                // In week mode SNOW and AUTO_SNOW show the same hourly automatic snow series.
                AUTO_SNOW, SNOW -> line(w.autoSnow1h, " cm", r)
                GLOBAL_RADIATION -> line(w.globalStrahlung1h, " W/m²", s)
                FOEHN -> bars(w.foehn1h, " %", t)
                POLLEN_BIRCH -> bars(w.birke1h, "", s)
                POLLEN_BEECH -> bars(w.buche1h, "", s)
                POLLEN_OAK -> bars(w.eiche1h, "", s)
                POLLEN_ALDER -> bars(w.erle1h, "", s)
                POLLEN_ASH -> bars(w.esche1h, "", s)
                POLLEN_WEEDS -> bars(w.graeser1h, "", s)
                POLLEN_HAZEL -> bars(w.hasel1h, "", s)
            }
            YEAR -> when (type) {
                // The daily mean is drawn as the line, min and max as the band, and the norm as
                // the second line.
                TEMPERATURE -> line(y.temperatureMean1d, "°C", t, y.temperatureMin1d, y.temperatureMax1d, y.temperatureNorm1d)
                SUN -> bars(y.sunshineSum1d, " h", s, y.sunshinePossible1d)
                PRECIPITATION -> bars(y.precipitationSum1d, " mm", r)
                WIND -> line(y.windMean1d, " km/h", g, second = y.windGust1d)
                PRESSURE -> line(y.pressureQFEMean1d, " hPa", g)
                HUMIDITY -> line(y.humidityMean1d, " %", r)
                SNOW -> line(y.snowTotal1d, " cm", r, second = y.snowNew1d)
                AUTO_SNOW -> line(y.autoSnow1d, " cm", r)
                GLOBAL_RADIATION -> line(y.globalStrahlung1d, " W/m²", s)
                FOEHN -> bars(y.foehn1d, " %", t)
                POLLEN_BIRCH -> bars(y.birke1d, "", s)
                POLLEN_BEECH -> bars(y.buche1d, "", s)
                POLLEN_OAK -> bars(y.eiche1d, "", s)
                POLLEN_ALDER -> bars(y.erle1d, "", s)
                POLLEN_ASH -> bars(y.esche1d, "", s)
                POLLEN_WEEDS -> bars(y.graeser1d, "", s)
                POLLEN_HAZEL -> bars(y.hasel1d, "", s)
            }
            OVERALL -> when (type) {
                TEMPERATURE -> line(o.temperatureMeanMonth, "°C", t, o.temperatureMinMonth, o.temperatureMaxMonth, o.temperatureNormMonth)
                SUN -> bars(o.sunshineSumMonth, " h", s, o.sunshineNormMonth)
                PRECIPITATION -> bars(o.precipitationSumMonth, " mm", r, o.precipitationNormMonth)
                WIND -> line(o.windMonth, " km/h", g)
                PRESSURE -> line(o.pressureQFEMonth, " hPa", g)
                HUMIDITY -> line(o.humidityMonth, " %", r)
                else -> null
            }
        }
    }

    // The scale spans main, band and second values together, so the band and the second line fit
    // inside it.
    private fun scale(s: Series): ValueScale {
        val values = s.main.data.finite() + s.lower?.data.finite() + s.upper?.data.finite() + s.second?.data.finite()
        // For bars the lower end is pulled down to 0, while lines start at their own minimum. For
        // values 2..10, bars give a span of 10 and lines give 8; with no values the span is 0.
        val span = (values.maxOrNull() ?: 0f) - minOf(values.minOrNull() ?: 0f, if (s.bars) 0f else Float.MAX_VALUE)
        return ValueScale(values, niceStep(span, 5, 1f), s.bars)
    }

    /** Draws the part of the series in the scrolled frame and returns the x of the current time. */
    override fun onDrawMeasurement(canvas: CanvasDelegate, currentTime: Long, graphFrameWidth: Int, scrollOffset: Int): Int {
        val s = series ?: return 0
        // Leaves labelHeight below the plot for the date labels.
        val bottom = canvas.height - labelHeight
        val scale = scale(s)
        // Covers the visible slots plus one extra on the left and two on the right, clamped to [0,
        // size]. For example, slot 8, scrollOffset 100 and width 400 give first 11 and last
        // min(size, 64).
        val first = maxOf(0, (scrollOffset / slot).toInt() - 1)
        val last = minOf(times.size, ((scrollOffset + graphFrameWidth) / slot).toInt() + 2)
        // Keeps the full length so that index i still maps to x = i * slot, and puts NaN outside
        // [first, last).
        fun visible(p: MeasurementGraphParameterData?) = p?.data?.let { values -> List(values.size) { i -> if (i in first until last) values[i] else Float.NaN } }

        canvas.drawGridLines(scale, first * slot, last * slot, top, bottom, density)
        canvas.drawBand(visible(s.lower), visible(s.upper), GraphColors.TEMPERATURE_RANGE, scale, 0f, slot, top, bottom)
        if (s.bars) {
            canvas.drawBars(visible(s.main), s.color, scale, 0f, slot, top, bottom, 0f)
        } else {
            canvas.drawSeriesLine(visible(s.main), s.color, 2f * density, scale, 0f, slot, top, bottom)
        }
        canvas.drawSeriesLine(visible(s.second), GraphColors.NORM, density, scale, 0f, slot, top, bottom)

        canvas.text(GraphColors.TEXT, textSize, HorizontalTextAlignment.LEFT, VerticalTextAlignment.BELOW)
        // Week labels fall every 24 values counted from the series start, year labels at month
        // starts and overall labels at the first month of a year; `continue` skips every other
        // index.
        for (i in first until last) {
            val time = times[i]
            val label = when (timeMode) {
                WEEK -> if (i % 24 == 0) dateUtils.getDateWithWeekday(time) else null
                YEAR -> if (dateUtils.isStartOfMonth(time)) dateUtils.getMonthString(time) else null
                OVERALL -> if (dateUtils.isFirstMonthOfYear(time)) dateUtils.getYearString(time) else null
            } ?: continue
            canvas.line(GraphColors.GRID, density)
            // The tick runs 4 dp below bottom into the label strip, and the text sits 2 dp to its
            // right.
            canvas.drawLine(i * slot, top, i * slot, bottom + 4f * density)
            canvas.drawText(i * slot + 2f * density, bottom + 2f * density, label)
        }

        // Returns the right edge of the slot of the last time at or before currentTime: index 10
        // with slot 8 gives 88. If currentTime is before every time, it returns 0.
        val nowIndex = times.indexOfLast { it <= currentTime }
        return if (nowIndex < 0) 0 else ((nowIndex + 1) * slot).toInt()
    }

    override fun onDrawLeftLegend(canvas: CanvasDelegate) {
        val s = series ?: return
        // Recomputes the scale the same way as onDrawMeasurement so the labels match the plot,
        // right-aligned 4 dp from the right edge.
        canvas.drawScaleLabels(scale(s), s.unit, canvas.width - 4f * density, top, canvas.height - labelHeight, textSize, HorizontalTextAlignment.RIGHT)
    }
}
