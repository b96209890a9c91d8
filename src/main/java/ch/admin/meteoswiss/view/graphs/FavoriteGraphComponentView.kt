/*
 * Draws one of nine parts of a local forecast's graphs. Each view owns its own
 * FavoriteGraphRenderer, which setData feeds with the graph, a list of the warnings and the
 * forecast's size. The size the renderer returns sets the width in onMeasure (left legend, right
 * legend or full graph pixels) and gates onDraw. onDraw then calls the renderer method that
 * matches the view's id.
 */
package ch.admin.meteoswiss.view.graphs

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import ch.admin.meteoswiss.R
import ch.admin.meteoswiss.localforecast.model.LocalForecastData
import ch.admin.meteoswiss.shared.graphs.FavoriteGraphRenderer
import ch.admin.meteoswiss.shared.graphs.GraphSizeAttributes
import unnamed.CalendarDateUtils
import unnamed.WeatherCanvas

/**
 * One part of a local forecast's graphs in [FavoriteGraphContainer]; its id (favorite_graphs layout)
 * names the part: 1 warnings, 2 wind direction, 3 left temperature legend, 4 weather, 5 sunshine,
 * 6 right temperature legend, 7 left wind legend, 8 wind, 9 left sunshine legend.
 */
class FavoriteGraphComponentView(context: Context, attrs: AttributeSet) : View(context, attrs) {

    private val graphCanvas = WeatherCanvas(context)
    private val renderer = FavoriteGraphRenderer.createFavoriteGraph(resources.displayMetrics.density, CalendarDateUtils())
    private var size: GraphSizeAttributes? = null

    fun setData(data: LocalForecastData) {
        // The renderer gets its own ArrayList of the warnings, so later adds or removals on
        // data.warnings don't reach it.
        size = renderer.setData(data.graph, ArrayList(data.warnings), data.forecast.size, graphCanvas)
        requestLayout()
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val size = size ?: return super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = when (id) {
            R.id.favoriteGraph3, R.id.favoriteGraph7, R.id.favoriteGraph9 -> size.leftLegendWidth
            R.id.favoriteGraph6 -> size.rightLegendWidth
            else -> size.pixels
        }
        setMeasuredDimension(width, getDefaultSize(suggestedMinimumHeight, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        if (size == null) return
        graphCanvas.setCanvas(canvas)
        // Weather and wind are drawn against the grandparent view's width and sunshine against the
        // parent's. A missing ancestor falls back to 1 rather than 0.
        val frameWidth = (parent?.parent as? View)?.width ?: 1
        // Read on every draw, so the time-based parts reflect the moment of the last redraw;
        // nothing here schedules a redraw as time passes.
        val now = System.currentTimeMillis()
        when (id) {
            R.id.favoriteGraph1 -> renderer.onDrawWarnings(graphCanvas)
            R.id.favoriteGraph2 -> renderer.onDrawWindDirection(graphCanvas)
            R.id.favoriteGraph3 -> renderer.onDrawLeftTemperatureLegend(graphCanvas)
            R.id.favoriteGraph4 -> renderer.onDrawWeather(graphCanvas, now, frameWidth)
            R.id.favoriteGraph5 -> renderer.onDrawSunshine(graphCanvas, now, (parent as? View)?.width ?: 1)
            R.id.favoriteGraph6 -> renderer.onDrawRightTemperatureLegend(graphCanvas)
            R.id.favoriteGraph7 -> renderer.onDrawLeftWindLegend(graphCanvas)
            R.id.favoriteGraph8 -> renderer.onDrawWind(graphCanvas, now, frameWidth)
            R.id.favoriteGraph9 -> renderer.onDrawLeftSunshineLegend(graphCanvas)
        }
    }
}
