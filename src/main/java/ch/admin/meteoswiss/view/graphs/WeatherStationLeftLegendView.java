/*
 * Custom view that draws the graph's left legend through a WeatherstationGraphRenderer. It reuses
 * one WeatherCanvas and swaps in each frame's Canvas.
 */
package ch.admin.meteoswiss.view.graphs;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import ch.admin.meteoswiss.shared.graphs.WeatherstationGraphRenderer;

import unnamed.WeatherCanvas;

public class WeatherStationLeftLegendView extends View {
    public WeatherstationGraphRenderer renderer;
    public final WeatherCanvas legendCanvas;



    public WeatherStationLeftLegendView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        legendCanvas = new WeatherCanvas(context);
    }


    @Override
    public final void onDraw(Canvas canvas) {
        // Nothing is drawn until setRenderer has been called.
        if (renderer != null) {
            WeatherCanvas canvasView = legendCanvas;
            canvasView.canvas = canvas;
            renderer.onDrawLeftLegend(canvasView);
        }
    }


    /**
     * Does not request a redraw, so the legend updates on the next invalidation.
     */
    public void setRenderer(WeatherstationGraphRenderer weatherstationGraphRenderer) {
        renderer = weatherstationGraphRenderer;

    }
}
