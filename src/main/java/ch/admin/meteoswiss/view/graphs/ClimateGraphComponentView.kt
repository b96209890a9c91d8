/*
 * Draws one part of the climate graphs through a ClimateGraphRenderer chosen by the view's layout
 * id. setData gives the data to the renderer, whose returned size drives onMeasure, and onDraw
 * paints nothing until that size exists. Legend parts take the renderer's legend width and ignore
 * touches. The seventh part takes the width its parent offers and is shifted by setContentOffset,
 * and the other parts take the renderer's full pixel width.
 */
package ch.admin.meteoswiss.view.graphs

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import ch.admin.meteoswiss.R
import ch.admin.meteoswiss.shared.graphs.ClimateGraphData
import ch.admin.meteoswiss.shared.graphs.ClimateGraphRenderer
import ch.admin.meteoswiss.shared.graphs.GraphListener
import ch.admin.meteoswiss.shared.graphs.GraphSizeAttributes
import unnamed.CalendarDateUtils
import unnamed.WeatherCanvas

/**
 * One part of the climate graphs in [ClimateGraphContainer]; its id (view_climate_graph layout) names
 * the part: first/second the temperature graph and its legend, third/fourth precipitation,
 * fifth/sixth sunshine, seventh the year line. A tap on a graph selects the month under it.
 */
class ClimateGraphComponentView(context: Context, attrs: AttributeSet) : View(context, attrs) {

    private val graphCanvas = WeatherCanvas(context)
    private val renderer: ClimateGraphRenderer
    /**
     * Computed during construction; View's constructor has already read android:id from the layout
     * attributes, so id is known here, and a later setId changes neither this flag nor the
     * renderer.
     */
    private val legend = id == R.id.second_graph || id == R.id.fourth_graph || id == R.id.sixth_graph
    private var size: GraphSizeAttributes? = null
    private var contentOffset = 0

    init {
        val density = resources.displayMetrics.density
        // Any id outside first to sixth, seventh_graph included, gets the year renderer.
        renderer = when (id) {
            R.id.first_graph, R.id.second_graph -> ClimateGraphRenderer.createTemperatureClimateGraph(density, CalendarDateUtils())
            R.id.third_graph, R.id.fourth_graph -> ClimateGraphRenderer.createPrecipitationClimateGraph(density, CalendarDateUtils())
            R.id.fifth_graph, R.id.sixth_graph -> ClimateGraphRenderer.createSunshineClimateGraph(density, CalendarDateUtils())
            else -> ClimateGraphRenderer.createYearClimateGraph(density, CalendarDateUtils())
        }
    }

    fun setData(data: ClimateGraphData) {
        size = renderer.setData(data, graphCanvas)
        requestLayout()
        invalidate()
    }

    fun setDataHandleCallback(listener: GraphListener?) = renderer.setGraphListener(listener)

    /** The horizontal scroll of the graphs above, for the year line that does not scroll itself. */
    fun setContentOffset(offset: Int) {
        contentOffset = offset
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val size = size ?: return super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = if (legend) size.leftLegendWidth else if (id == R.id.seventh_graph) getDefaultSize(0, widthMeasureSpec) else size.pixels
        setMeasuredDimension(width, getDefaultSize(suggestedMinimumHeight, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        if (size == null) return
        graphCanvas.setCanvas(canvas)
        if (legend) renderer.onDrawLegend(graphCanvas) else renderer.onDraw(graphCanvas, 0, -contentOffset)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (legend) return false
        // Returning true from the first event keeps the whole gesture on this view, so the UP
        // arrives here. The month is then chosen from the x position at release alone.
        if (event.action == MotionEvent.ACTION_UP) renderer.clickedAt(event.x)
        return true
    }
}
