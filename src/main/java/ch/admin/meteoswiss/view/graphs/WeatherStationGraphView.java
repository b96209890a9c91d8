/*
 * Custom view that passes the drawing of the weather station graph to a renderer. With each frame
 * it supplies the current time and the visible window of a horizontal scroll view.
 */
package ch.admin.meteoswiss.view.graphs;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;

import ch.admin.meteoswiss.shared.graphs.WeatherstationGraphRenderer;

import unnamed.WeatherCanvas;

public class WeatherStationGraphView extends View {
    public HorizontalScrollView scrollView;
    public WeatherstationGraphRenderer renderer;
    public final WeatherCanvas graphCanvas;

    public WeatherStationGraphView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        graphCanvas = new WeatherCanvas(context);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // Draws nothing until a renderer is set. Once one is set, setScrollView must already have
        // been called, because the scroll view's width and scroll offset are read on every frame.
        if (renderer != null) {
            // A single WeatherCanvas is reused, with the frame's Canvas swapped in before each
            // render.
            WeatherCanvas canvasView = graphCanvas;
            canvasView.canvas = canvas;
            renderer.onDrawMeasurement(
                    canvasView,
                    System.currentTimeMillis(),
                    scrollView.getWidth(),
                    scrollView.getScrollX()
            );
        }
    }

    /**
     * Does not invalidate, so the graph appears on the next invalidation, for example from
     * setScrollView.
     */
    public void setRenderer(WeatherstationGraphRenderer weatherstationGraphRenderer) {
        renderer = weatherstationGraphRenderer;
    }

    public void setScrollView(HorizontalScrollView horizontalScrollView) {
        scrollView = horizontalScrollView;
        invalidate();
    }
}
