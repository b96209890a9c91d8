/*
 * Draws the short-term GPS rain graph and overlays two gradient bars that mark the edges of a
 * visible time window. setData feeds the data and the t0..t1 range into a KurzfristGpsRainGraph.
 * setVisibleRange stores the window as fractions of the view width. Both calls invalidate the
 * view. onDraw does nothing until setData has run once; after that it paints the graph first and
 * then the two bars, so the bars sit on top.
 */
package ch.admin.meteoswiss.controller.gpsweather;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import unnamed.CalendarDateUtils;

import ch.admin.meteoswiss.R;
import ch.admin.meteoswiss.shared.kurzfrist_gps.KurzfristGpsGraphData;
import ch.admin.meteoswiss.shared.kurzfrist_gps.KurzfristGpsRainGraph;

import unnamed.WeatherCanvas;

import androidx.core.content.ContextCompat;

public class GpsRainGraphView extends View {
    public final int legendWidth;
    public final Shader gradient;

    public Paint paint = new Paint();
    public RectF rect = new RectF();

    public KurzfristGpsRainGraph graph;
    public WeatherCanvas legend;

    public boolean hasData;

    /**
     * Window edges as multiples of getWidth(). Both are 0 until setVisibleRange is called, so both
     * bars then start at x = -legendWidth.
     */
    public double startFraction;
    public double endFraction;

    public GpsRainGraphView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float scale = context.getResources().getDisplayMetrics().density;

        this.hasData = false;
        this.graph = KurzfristGpsRainGraph.kurzfristGpsRainGraph(0, 0, scale, new CalendarDateUtils());
        this.legend = new WeatherCanvas(context);
        setLayerType(LAYER_TYPE_SOFTWARE, null);

        this.legendWidth = getResources().getDimensionPixelOffset(R.dimen.gps_timeline_width);
        // The gradient spans exactly legendWidth pixels, the same width as the bar rectangle, so
        // each bar shows the full left-to-right colour ramp.
        this.gradient = new LinearGradient(0, 0, this.legendWidth, 0,
                ContextCompat.getColor(getContext(), R.color.gps_weather_rain_graph_left),
                ContextCompat.getColor(getContext(), R.color.gps_weather_rain_graph_right), Shader.TileMode.CLAMP);

        setDrawingCacheEnabled(true);
    }

    public void setData(final KurzfristGpsGraphData data, long t0, long t1) {
        hasData = true;
        graph.setData(data, t0, t1);
        this.invalidate();
    }

    public void setVisibleRange(double x0, double x1) {
        this.startFraction = x0;
        this.endFraction = x1;

        this.invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // don't draw anything if there is no data yet.
        if (!hasData) {
            return;
        }

        this.legend.setCanvas(canvas);
        this.graph.onDraw(this.legend);

        // The bar stops above the bottom legend area, so its height is the view height minus
        // gps_legend_height.
        final int height = getHeight() - getResources().getDimensionPixelOffset(R.dimen.gps_legend_height);
        rect.set(0, 0, this.legendWidth, height);

        // Each bar ends at its fraction's x position. For example, width 1000, fractions 0.2 and
        // 0.8 and legendWidth 40 give bars from x=160 to 200 and from x=760 to 800.
        final int start = (int) (startFraction * getWidth()) - legendWidth;
        final int end = (int) (endFraction * getWidth()) - legendWidth;

        paint.setShader(this.gradient);
        // save/restore keeps each translate local, so the second bar is offset from the origin
        // rather than from the first bar.
        canvas.save();
        canvas.translate(start, 0);
        canvas.drawRect(rect, paint);
        canvas.restore();
        canvas.save();
        canvas.translate(end, 0);
        canvas.drawRect(rect, paint);
        canvas.restore();
    }
}
