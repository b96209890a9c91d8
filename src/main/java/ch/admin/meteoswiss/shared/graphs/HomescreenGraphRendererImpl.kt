/*
 * Draws the multi-day graph across the canvas width minus the padding, with the days in equal
 * columns of 24 hourly slots each. The upper 65% below the top spacing holds the temperature band
 * and mean line, and the rest holds precipitation bars. Both axes are rebuilt from the current
 * data on every draw. Day labels are drawn only where topSpacing leaves room.
 */
package ch.admin.meteoswiss.shared.graphs

/**
 * The week graph of the home screen and of the week forecast widget: the days side by side over
 * the canvas width, temperature band and mean line above, precipitation bars below, a day label
 * in the top spacing.
 */
internal class HomescreenGraphRendererImpl(
    private val topSpacing: Int,
    private val horizontalPadding: Int,
    private val density: Float,
    private val dateUtils: DateUtils
) : HomescreenGraphRenderer() {
    private var data: HomescreenGraphData? = null
    private var numberOfDays = 0

    override fun setData(data: HomescreenGraphData, numberOfDays: Int) {
        this.data = data
        this.numberOfDays = numberOfDays
    }

    override fun onDraw(canvas: CanvasDelegate) {
        val d = data ?: return
        // This guard stops a division by zero in dayWidth.
        if (numberOfDays <= 0) return
        val left = horizontalPadding.toFloat()
        val width = canvas.width - 2f * horizontalPadding
        // Example: a 1000px canvas with 20px padding and 6 days gives 160px days and hour slots of
        // about 6.7px.
        val dayWidth = width / numberOfDays
        val hourWidth = dayWidth / 24f
        val top = topSpacing.toFloat()
        val bottom = canvas.height.toFloat()
        val split = top + (bottom - top) * 0.65f

        canvas.text(GraphColors.TEXT, 11f * density, HorizontalTextAlignment.CENTER, VerticalTextAlignment.ABOVE)
        var day = d.start
        for (i in 0 until numberOfDays) {
            val x = left + i * dayWidth
            // No line is drawn at the left edge.
            if (i > 0) {
                canvas.line(GraphColors.GRID, density)
                canvas.drawLine(x, top, x, bottom)
            }
            if (topSpacing > 0) canvas.drawText(x + dayWidth / 2, top - 2f * density, dateUtils.getDateWithWeekday(day))
            day = dateUtils.addOneDayToTimestamp(day)
        }

        val hours = numberOfDays * 24
        val temperatures = (d.temperatureMin1h.finite() + d.temperatureMax1h.finite() + d.temperatureMean1h.finite())
        // The step splits the temperature span into at most 4 steps; zero is not forced into the
        // axis.
        val temperature = ValueScale(temperatures, niceStep((temperatures.maxOrNull() ?: 0f) - (temperatures.minOrNull() ?: 0f), 4, 1f), false)
        // Precipitation uses steps of 1 from zero, spanning at least 4.
        val precipitation = ValueScale(d.precipitationMax1h.finite() + d.precipitationMean1h.finite(), 1f, true, 4f)
        // take(hours) keeps series longer than the shown days from drawing past the last column.
        canvas.drawBars(d.precipitationMax1h.take(hours), GraphColors.PRECIPITATION_RANGE, precipitation, left, hourWidth, split, bottom, 0f)
        canvas.drawBars(d.precipitationMean1h.take(hours), GraphColors.PRECIPITATION, precipitation, left, hourWidth, split, bottom, 0f)
        canvas.drawBand(d.temperatureMin1h.take(hours), d.temperatureMax1h.take(hours), GraphColors.TEMPERATURE_RANGE, temperature, left, hourWidth, top + 4f * density, split)
        canvas.drawSeriesLine(d.temperatureMean1h.take(hours), GraphColors.TEMPERATURE, 2f * density, temperature, left, hourWidth, top + 4f * density, split)
    }
}
