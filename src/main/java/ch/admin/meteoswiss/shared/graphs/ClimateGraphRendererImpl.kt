/*
 * Renders one climate graph, chosen by Kind, as one column per month counted from the data's
 * start. setData stores the data and returns the width and legend size. onDraw lays out the grid,
 * the series, the norm marks and the month labels, and records top, bottom and xOffset.
 * onDrawLegend and clickedAt reuse that recorded geometry, so they should follow a draw. Every
 * pass rebuilds its axis with scale(), from the same values, so the grid, legend and click
 * positions agree.
 */
package ch.admin.meteoswiss.shared.graphs

import java.util.ArrayList
import kotlin.math.floor
import kotlin.math.roundToInt

/**
 * The climate graphs, one column a month from the data's start: measured temperature against its
 * norm, precipitation and sunshine bars against their norms, and the year graph of the
 * temperature's deviation from the norm. A click reports the month's values to the listener.
 */
internal class ClimateGraphRendererImpl(private val kind: Kind, private val density: Float, private val dateUtils: DateUtils) :
    ClimateGraphRenderer() {

    /**
     * unit is appended to the axis labels; unitRes goes into each click result.
     */
    enum class Kind(val unit: String, val unitRes: String) {
        TEMPERATURE("°", "unit_celsius"),
        PRECIPITATION(" mm", "unit_millimeters"),
        SUNSHINE(" h", "unit_hours"),
        YEAR("°", "unit_celsius")
    }

    private var data: ClimateGraphData? = null
    private var listener: GraphListener? = null
    private val columnWidth = 28f * density
    private val textSize = 12f * density
    private val labelHeight = 20f * density
    /**
     * These three are set only by onDraw and are 0 until the first draw.
     */
    private var top = 0f
    private var bottom = 0f
    private var xOffset = 0f

    private val values: ClimateGraphValues?
        get() = data?.let {
            when (kind) {
                // YEAR reads the same temperature values as TEMPERATURE but shows the deviations
                // instead.
                Kind.TEMPERATURE, Kind.YEAR -> it.temperatureGraphValues
                Kind.PRECIPITATION -> it.precipitationGraphValues
                Kind.SUNSHINE -> it.sunshineGraphValues
            }
        }

    /**
     * The number of columns comes from this list, so YEAR is counted by its deviations and the
     * other kinds by their measured values.
     */
    private val shown: List<Float>? get() = if (kind == Kind.YEAR) values?.abweichung else values?.abs

    private fun scale(): ValueScale {
        val v = values
        // Except for YEAR, the norms are included so their marks fit inside the axis.
        val all = if (kind == Kind.YEAR) v?.abweichung.finite() else v?.abs.finite() + v?.norm.finite()
        // The span is measured from zero where every value is positive. Example: temperatures
        // -3..18 give span 21, niceStep(21, 5, 1) picks 5, and the axis becomes -5..20.
        val span = (all.maxOrNull() ?: 0f) - minOf(all.minOrNull() ?: 0f, 0f)
        // Only TEMPERATURE leaves zero out of the axis.
        return ValueScale(all, niceStep(span, 5, 1f), kind != Kind.TEMPERATURE)
    }

    override fun setData(climateData: ClimateGraphData, canvas: CanvasDelegate): GraphSizeAttributes {
        data = climateData
        val legend = canvas.scaleLabelWidth(scale(), kind.unit, textSize) + 8f * density
        // The width is one column per shown month, and the legend is the widest label plus an 8dp
        // margin.
        return GraphSizeAttributes(((shown?.size ?: 0) * columnWidth).roundToInt(), legend.roundToInt(), 0)
    }

    override fun setGraphListener(listener: GraphListener?) {
        this.listener = listener
    }

    /** Draws the months from xOffset on, below contentOffset, and returns the width they take. */
    override fun onDraw(canvas: CanvasDelegate, contentOffset: Int, xOffset: Int): Int {
        val d = data ?: return 0
        val v = values ?: return 0
        val months = shown ?: return 0
        top = contentOffset.toFloat()
        bottom = canvas.height - labelHeight
        this.xOffset = xOffset.toFloat()
        val scale = scale()
        // The grid spans only the columns, not the whole canvas.
        canvas.drawGridLines(scale, this.xOffset, this.xOffset + months.size * columnWidth, top, bottom, density)
        when (kind) {
            Kind.TEMPERATURE -> canvas.drawSeriesLine(v.abs, GraphColors.TEMPERATURE, 2f * density, scale, this.xOffset, columnWidth, top, bottom)
            Kind.PRECIPITATION -> canvas.drawBars(v.abs, GraphColors.PRECIPITATION, scale, this.xOffset, columnWidth, top, bottom, 3f * density)
            Kind.SUNSHINE -> canvas.drawBars(v.abs, GraphColors.SUNSHINE, scale, this.xOffset, columnWidth, top, bottom, 3f * density)
            Kind.YEAR -> {
                // Positive deviations are drawn in ABOVE and negative ones in BELOW. drawBars
                // skips zeros, so each month gets at most one bar; non-finite deviations become 0
                // and are skipped too.
                canvas.drawBars(v.abweichung.map { if (it > 0f) it else 0f }, GraphColors.ABOVE, scale, this.xOffset, columnWidth, top, bottom, 3f * density)
                canvas.drawBars(v.abweichung.map { if (it < 0f) it else 0f }, GraphColors.BELOW, scale, this.xOffset, columnWidth, top, bottom, 3f * density)
            }
        }
        if (kind != Kind.YEAR) {
            canvas.line(GraphColors.NORM, 1.5f * density)
            for (i in v.norm.indices) {
                // A month with no norm gets no mark; each mark is inset 2dp on both sides of its
                // column.
                val norm = v.norm.at(i) ?: continue
                val y = scale.y(norm, top, bottom)
                canvas.drawLine(this.xOffset + i * columnWidth + 2f * density, y, this.xOffset + (i + 1) * columnWidth - 2f * density, y)
            }
        }
        canvas.text(GraphColors.TEXT, textSize, HorizontalTextAlignment.CENTER, VerticalTextAlignment.BELOW)
        for (i in months.indices) {
            val month = dateUtils.addMonthsToTimestamp(d.start, i)
            // The year is appended only at the first month of a year, marking where the year
            // changes.
            val label = dateUtils.getMonthString(month) + if (dateUtils.isFirstMonthOfYear(month)) " " + dateUtils.getYearString(month) else ""
            canvas.drawText(this.xOffset + (i + 0.5f) * columnWidth, bottom + 2f * density, label)
        }
        // This matches the width that setData reported.
        return (months.size * columnWidth).roundToInt()
    }

    override fun onDrawLegend(canvas: CanvasDelegate): Float =
        canvas.drawScaleLabels(scale(), kind.unit, canvas.width - 4f * density, top, canvas.height - labelHeight, textSize, HorizontalTextAlignment.RIGHT)

    /** Reports the values of the month under x, at the top of its mark; an empty list where x hits no month. */
    override fun clickedAt(x: Float) {
        val listener = listener ?: return
        val v = values
        // floor sends points left of xOffset to a negative index, which at() turns into null.
        // Example: a 56px column and x - xOffset = 130 give i = 2.
        val i = floor((x - xOffset) / columnWidth).toInt()
        val value = shown.at(i)
        val results = ArrayList<GraphClickResult>()
        if (v == null || value == null) {
            // With no month hit, an empty list is reported at y 0.
            listener.onDataChanged(x, 0f, results)
            return
        }
        // Values are formatted in the default locale, so the decimal mark follows it.
        fun format(f: Float) = "%.1f".format(f)
        if (kind == Kind.YEAR) {
            results.add(GraphClickResult("climate_graph_deviation", format(value), kind.unitRes))
        } else {
            results.add(GraphClickResult("climate_graph_measured", format(value), kind.unitRes))
            v.norm.at(i)?.let { results.add(GraphClickResult("climate_graph_norm", format(it), kind.unitRes)) }
            v.abweichung.at(i)?.let { results.add(GraphClickResult("climate_graph_deviation", format(it), kind.unitRes)) }
        }
        // The report is placed at the column's centre and at the value's height on the current
        // axis.
        listener.onDataChanged(xOffset + (i + 0.5f) * columnWidth, scale().y(value, top, bottom), results)
    }
}
