/*
 * Draws the right-hand legend of the short-term GPS rain graph in a separate view. setData passes
 * the data and the t0..t1 range to this view's own KurzfristGpsRainGraph and requests a redraw.
 * Until that first call onDraw paints nothing; after it, onDraw binds the WeatherCanvas to the
 * current Canvas and lets the graph draw the right legend.
 */
package ch.admin.meteoswiss.controller.gpsweather;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import unnamed.CalendarDateUtils;

import ch.admin.meteoswiss.shared.kurzfrist_gps.KurzfristGpsGraphData;
import ch.admin.meteoswiss.shared.kurzfrist_gps.KurzfristGpsRainGraph;

import unnamed.WeatherCanvas;

public class GpsRainRightLegendView extends View {
    /**
     * Each of the three rain views builds its own graph instance, so the same data must be passed
     * to every view separately.
     */
    public KurzfristGpsRainGraph graph = KurzfristGpsRainGraph.kurzfristGpsRainGraph(0, 0, getContext().getResources().getDisplayMetrics().density, new CalendarDateUtils());
    public WeatherCanvas legend;
    public boolean hasData;

    public GpsRainRightLegendView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.legend = new WeatherCanvas(context);
        this.hasData = false;

        setLayerType(LAYER_TYPE_SOFTWARE, null);
        setDrawingCacheEnabled(true);
    }

    public void setData(final KurzfristGpsGraphData data, long t0, long t1) {
        hasData = true;
        graph.setData(data, t0, t1);
        this.invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // don't draw anything if there is no data yet.
        if (!hasData) {
            return;
        }

        this.legend.setCanvas(canvas);
        this.graph.onDrawRightLegend(this.legend);

    }
}
