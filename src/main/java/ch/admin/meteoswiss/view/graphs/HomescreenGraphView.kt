/*
 * Draws a homescreen weather graph by delegating to a HomescreenGraphRenderer; the renderer and
 * its WeatherCanvas wrapper are both created lazily on first use. updateData passes the data and
 * column width to the renderer and invalidates the view. onDraw then wraps each frame's Canvas in
 * the WeatherCanvas before the renderer draws into it.
 */
package ch.admin.meteoswiss.view.graphs

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import ch.admin.meteoswiss.shared.graphs.HomescreenGraphData
import ch.admin.meteoswiss.shared.graphs.HomescreenGraphRenderer
import unnamed.HomescreenRendererProvider
import unnamed.LazyValue2
import unnamed.WeatherCanvas
import unnamed.WeatherCanvasProvider

class HomescreenGraphView(context: Context, attrs: AttributeSet) : View(context, attrs, 0, 0) {

    private val renderer = LazyValue2(HomescreenRendererProvider(this))
    private val delegate = LazyValue2(WeatherCanvasProvider(1, context))

    private val weatherCanvas: WeatherCanvas
        get() = delegate.value

    private val currentRenderer: HomescreenGraphRenderer
        get() = renderer.value

    init {
        // A software layer means onDraw receives a canvas that is not hardware-accelerated.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }

    fun updateData(data: HomescreenGraphData, columnWidth: Int) {
        currentRenderer
            .setData(data, columnWidth)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        weatherCanvas.setCanvas(canvas)
        currentRenderer.onDraw(weatherCanvas)
    }
}
