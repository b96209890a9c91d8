/*
 * Feeds a weather station graph renderer a week of precipitation data, four values of 0, 1, 2 and
 * 4 mm starting at time 0, and draws the view once. The width returned by setTypeAndTimeMode sizes
 * both the scroll view and the bitmap. The view draws onto a Canvas subclass that records every
 * float drawRect call. The recorded rectangles are compared with the expected bar geometry.
 */
package ch.admin.meteoswiss.view.graphs;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.widget.HorizontalScrollView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ch.admin.meteoswiss.shared.graphs.MeasurementGraphData;
import ch.admin.meteoswiss.shared.graphs.MeasurementGraphOverall;
import ch.admin.meteoswiss.shared.graphs.MeasurementGraphParameterData;
import ch.admin.meteoswiss.shared.graphs.MeasurementGraphTimeMode;
import ch.admin.meteoswiss.shared.graphs.MeasurementGraphType;
import ch.admin.meteoswiss.shared.graphs.MeasurementGraphWeek;
import ch.admin.meteoswiss.shared.graphs.MeasurementGraphYear;
import ch.admin.meteoswiss.shared.graphs.WeatherstationGraphRenderer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.CalendarDateUtils;

@RunWith(RobolectricTestRunner.class)
public class WeatherStationGraphViewTest {

    @Test
    public void drawsTheBarsTheRendererComputesForTheData() {
        Context context = RuntimeEnvironment.getApplication();
        WeatherstationGraphRenderer renderer = WeatherstationGraphRenderer.createWeatherstationGraph(1f, new CalendarDateUtils());
        // The first argument is the start time 0; the list holds one precipitation value per slot.
        MeasurementGraphParameterData precipitation = new MeasurementGraphParameterData(0L, new ArrayList<>(Arrays.asList(0f, 1f, 2f, 4f)));
        renderer.setData(new MeasurementGraphData(
                new MeasurementGraphWeek(null, null, precipitation, null, null, null, null, null, null, null, null, null, null, null,
                        null, null, null, null),
                new MeasurementGraphYear(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                        null, null, null, null, null, null, null, null, null, null),
                new MeasurementGraphOverall(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null)));
        // The returned width is used below as the pixel width of the scroll view and the bitmap.
        int width = renderer.setTypeAndTimeMode(MeasurementGraphType.PRECIPITATION, MeasurementGraphTimeMode.WEEK);

        WeatherStationGraphView view = new WeatherStationGraphView(context, null);
        view.setRenderer(renderer);
        HorizontalScrollView scrollView = new HorizontalScrollView(context);
        // The scroll view gets the graph's full width and a height of 120, matching the bitmap
        // drawn into.
        scrollView.layout(0, 0, width, 120);
        view.setScrollView(scrollView);
        // The expected bars work out as follows. The plot spans y 8 to 100, 92 px for 4 mm, which
        // is 23 px per mm. So 1 mm tops out at 100 − 23 = 77, 2 mm at 54 and 4 mm at 8. Slots are
        // 4 px wide, so the wet values sit at x 4, 8 and 12. The dry slot from 0 to 4 produces no
        // rectangle.
        List<RectF> bars = new ArrayList<>();
        // Only this four-float drawRect overload is overridden to record its arguments; other
        // drawing calls reach the bitmap unchanged.
        view.draw(new Canvas(Bitmap.createBitmap(width, 120, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawRect(float left, float top, float right, float bottom, Paint paint) {
                bars.add(new RectF(left, top, right, bottom));
            }
        });

        // three wet hours of 4 px over a plot from y 8 to 100 for 0..4 mm; the dry hour has no bar
        assertEquals(Arrays.asList(new RectF(4, 77, 8, 100), new RectF(8, 54, 12, 100), new RectF(12, 8, 16, 100)), bars);
    }
}
