/*
 * A view that draws the weather part of a favorite graph through the renderer, passing the current
 * time, and scrolls an attached HorizontalScrollView once to the offset the renderer returns.
 * setScrollView triggers a redraw, and the first draw after it consumes the scroll view, so the
 * scroll happens once per call.
 */
package ch.admin.meteoswiss.view.graphs;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;

import ch.admin.meteoswiss.shared.graphs.FavoriteGraphRenderer;

import unnamed.WeatherCanvas;

public class FavoriteWeatherGraphView extends View {

    /**
     * One WeatherCanvas is reused, pointed at each frame's Canvas before drawing.
     */
    public WeatherCanvas graphCanvas;
    public FavoriteGraphRenderer renderer ;
    public HorizontalScrollView scrollView;

    public FavoriteWeatherGraphView(Context context, AttributeSet attrs) {
        super(context, attrs);
        graphCanvas = new WeatherCanvas(context);
    }

    public void setRenderer (FavoriteGraphRenderer renderer) {
        this.renderer = renderer ;
    }

    public void setScrollView(HorizontalScrollView scrollView) {
        this.scrollView = scrollView;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (renderer != null) {
            graphCanvas.setCanvas(canvas);
            // The scroll view's width is passed while one is attached; otherwise 1 is passed.
            int scrollTo = renderer.onDrawWeather(graphCanvas, System.currentTimeMillis(),
                    scrollView != null ? scrollView.getWidth() : 1);
            if (scrollView != null) {
                scrollView.scrollTo(scrollTo, 0);
                // Cleared after the first scroll, so later redraws do not snap the user's scroll
                // position back.
                scrollView = null;
            }
        }
    }

}
