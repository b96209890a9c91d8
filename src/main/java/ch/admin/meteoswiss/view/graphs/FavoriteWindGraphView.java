/*
 * A view that draws the wind part of a favorite graph by pointing one reused WeatherCanvas at each
 * frame's Canvas and handing it to the renderer. It draws nothing until setRenderer is called.
 */
package ch.admin.meteoswiss.view.graphs;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import ch.admin.meteoswiss.shared.graphs.FavoriteGraphRenderer;

import unnamed.WeatherCanvas;

public class FavoriteWindGraphView extends View {

    /**
     * One WeatherCanvas is reused; it is pointed at each frame's Canvas before drawing.
     */
    public WeatherCanvas windCanvas;
    public FavoriteGraphRenderer renderer ;

    public FavoriteWindGraphView(Context context, AttributeSet attrs) {
        super(context, attrs);
        windCanvas = new WeatherCanvas(context);
    }

    /**
     * Only stores the reference; drawing picks it up at the next onDraw.
     */
    public void setRenderer (FavoriteGraphRenderer renderer) {
        this.renderer = renderer ;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (renderer != null) {
            windCanvas.setCanvas(canvas);
            renderer.onDrawWind(windCanvas);
        }
    }

}
