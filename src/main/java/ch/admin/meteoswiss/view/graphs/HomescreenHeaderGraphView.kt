/*
 * Draws the homescreen header graph through a lazily created renderer and WeatherCanvas, but only
 * while hasData is set. When updateData gets data, it stamps the current time, passes data,
 * temperature and night mode to the renderer and sets hasData. When it gets null, it only clears
 * hasData, leaving the renderer's old data undrawn. The view's height comes from a lazily computed
 * intrinsic value rather than from the parent.
 */
package ch.admin.meteoswiss.view.graphs

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import ch.admin.meteoswiss.shared.graphs.HomescreenHeaderGraphData
import ch.admin.meteoswiss.shared.graphs.HomescreenHeaderGraphRenderer
import unnamed.LazyValue2
import unnamed.SemaphoreTask
import unnamed.SwitchProvider
import unnamed.TopGraphProvider
import unnamed.WeatherCanvas

class HomescreenHeaderGraphView(context: Context, attrs: AttributeSet) : View(context, attrs, 0, 0) {

    private val renderer = LazyValue2(TopGraphProvider(this))
    private val canvasDelegate = LazyValue2(SwitchProvider(0, context))
    private val intrinsicHeight =
        LazyValue2(SemaphoreTask(1, this))

    var hasData = false
        private set

    private val weatherCanvas: WeatherCanvas
        get() = canvasDelegate.value

    private val currentRenderer: HomescreenHeaderGraphRenderer
        get() = renderer.value

    init {
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }

    private val intrinsicHeightValue: Int
        get() = intrinsicHeight.value

    fun updateData(data: HomescreenHeaderGraphData?, temperature: Float?, isNightMode: Boolean) {
        if (data != null) {
            currentRenderer.apply {
                // The time is taken at update, so drawing uses the time of the last updateData
                // call rather than the time of each frame.
                setCurrentTime(System.currentTimeMillis())
                setData(data, temperature, isNightMode)
            }
            hasData = true
        } else {
            hasData = false
        }
        invalidate()
    }

    /**
     * Reading the renderer here creates it if needed; the result is null when the renderer returns
     * no temperature.
     */
    fun getTemperatureAtCurrentTime(): Float? {
        return currentRenderer.temperatureAtCurrentTime()?.toFloat()
    }

    override fun onDraw(canvas: Canvas) {
        if (hasData) {
            weatherCanvas.setCanvas(canvas)
            currentRenderer.onDraw(weatherCanvas)
        }
    }

    /**
     * The width spec passes through unchanged, but the height is forced EXACTLY to the intrinsic
     * value whatever the parent allows.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(
            widthMeasureSpec,
            View.MeasureSpec.makeMeasureSpec(intrinsicHeightValue, View.MeasureSpec.EXACTLY)
        )
    }
}
