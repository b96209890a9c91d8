/*
 * Drives three graph renderers against a canvas that records only filled rectangles and a date
 * helper that does calendar arithmetic in UTC. The station graph test loads four hourly
 * precipitation values, asks for the week view's width and checks the bars drawn. The header graph
 * test interpolates temperature at a set current time. The climate graph test draws once, clicks
 * and checks what the listener receives. Expected positions depend on the canvas sizes chosen here
 * and on a scale of 1.
 */
package ch.admin.meteoswiss.shared.graphs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.time.Instant;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class GraphRenderersTest {

    /** Keeps the rectangles the renderers fill; every other mark is dropped. */
    static class RecordingCanvas extends CanvasDelegate {
        /**
         * Fixed size, which the renderers read through getWidth and getHeight.
         */
        final int width;
        final int height;
        /**
         * Each entry is left, top, right and bottom, in call order.
         */
        final List<List<Float>> rects = new ArrayList<>();

        RecordingCanvas(int width, int height) {
            this.width = width;
            this.height = height;
        }

        @Override public int getWidth() { return width; }
        @Override public int getHeight() { return height; }
        @Override public void fillRect(float left, float top, float right, float bottom) { rects.add(Arrays.asList(left, top, right, bottom)); }
        @Override public void setFillStyle(int color, int darkColor) {}
        @Override public void setLineStyle(int color, int darkColor, float lineWidth) {}
        @Override public void setDashedLineStyle(int color, int darkColor, float lineWidth, float on, float off) {}
        @Override public void setTextStyle(int color, int darkColor, int size, boolean bold, HorizontalTextAlignment h, VerticalTextAlignment v) {}
        @Override public void drawLine(float x0, float y0, float x1, float y1) {}
        @Override public void drawText(float x, float y, String text) {}
        @Override public void fillTriangle(float x0, float y0, float x1, float y1, float x2, float y2) {}
        /**
         * A fixed 6 units per character keeps text measurement independent of any font.
         */
        @Override public float getWidthOfText(String text, float maxWidth) { return text.length() * 6f; }
        @Override public void drawImage(String name, float centerX, float baseY, float maxHeight) {}
        @Override public void drawImageCentered(String name, float centerX, float centerY, float maxHeight) {}
        @Override public void drawImageWide(String name, float startX, float baseY, float endX, float maxHeight) {}
        @Override public void fillQuadrilateral(float x0, float y0, float x1, float y1, float x2, float y2, float x3, float y3) {}
        @Override public void drawRaindrops(float x, float y, float length, int centerColor) {}
        @Override public void drawSunrise(float x, float y, long time) {}
        @Override public void drawSunset(float x, float y, long time) {}
        @Override public void drawWarnPattern(float x0, float y0, float x1, float y1, int rotation, int level, boolean outlook) {}
        @Override public void drawWeathericon(float centerX, float centerY, float length, int icon) {}
        @Override public void drawWindArrow(float centerX, float centerY, float length, int rotation) {}
        @Override public void drawCloud(float x, float y, float length, float size, float variance, float exX, float exY) {}
    }

    /** Calendar arithmetic in UTC with plain labels. */
    static class UtcDateUtils extends DateUtils {
        /**
         * Every override goes through UTC, so results do not depend on the host's default zone.
         */
        private static ZonedDateTime at(long time) { return Instant.ofEpochMilli(time).atZone(ZoneOffset.UTC); }
        @Override public long addMonthsToTimestamp(long time, int months) { return at(time).plusMonths(months).toInstant().toEpochMilli(); }
        @Override public long addOneDayToTimestamp(long time) { return at(time).plusDays(1).toInstant().toEpochMilli(); }
        @Override public boolean isStartOfMonth(long time) { return at(time).getDayOfMonth() == 1; }
        @Override public boolean isFirstMonthOfYear(long time) { return at(time).getMonthValue() == 1; }
        /**
         * LocalTime's toString, for example 01:30 for an hour and a half.
         */
        @Override public String getTimeString(long time) { return at(time).toLocalTime().toString(); }
        @Override public String getDateWithWeekday(long time) { return at(time).toLocalDate().toString(); }
        @Override public String getMonthString(long time) { return at(time).getMonth().toString(); }
        @Override public String getYearString(long time) { return Integer.toString(at(time).getYear()); }
    }

    private static ArrayList<Float> floats(Float... values) {
        // Wraps the values in a mutable ArrayList, the type the data constructors take.
        return new ArrayList<>(Arrays.asList(values));
    }

    @Test
    public void stationGraphDrawsOneBarPerHourScaledToItsValue() {
        WeatherstationGraphRenderer renderer = WeatherstationGraphRenderer.createWeatherstationGraph(1f, new UtcDateUtils());
        // Precipitation starts at time 0 with values 0, 1, 2 and 4; all other week series are
        // null.
        MeasurementGraphParameterData precipitation = new MeasurementGraphParameterData(0L, floats(0f, 1f, 2f, 4f));
        MeasurementGraphWeek week = new MeasurementGraphWeek(null, null, precipitation, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, null);
        MeasurementGraphYear year = new MeasurementGraphYear(null, null, null, null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, null, null, null, null, null);
        MeasurementGraphOverall overall = new MeasurementGraphOverall(null, null, null, null, null, null, null, null, null, null,
                null, null, null, null, null);
        renderer.setData(new MeasurementGraphData(week, year, overall));

        // four hours of 4 dp each
        assertEquals(16, renderer.setTypeAndTimeMode(MeasurementGraphType.PRECIPITATION, MeasurementGraphTimeMode.WEEK));
        // The canvas is exactly as wide as the 16 returned, so each hour gets 4 units.
        RecordingCanvas canvas = new RecordingCanvas(16, 120);
        renderer.onDrawMeasurement(canvas, 0L, 16, 0);
        // the plot runs from y 8 to 100 over 0..4 mm; the dry hour draws no bar
        assertEquals(Arrays.asList(Arrays.asList(4f, 77f, 8f, 100f), Arrays.asList(8f, 54f, 12f, 100f), Arrays.asList(12f, 8f, 16f, 100f)),
                canvas.rects);
        // a parameter the station does not measure has no graph
        assertEquals(0, renderer.setTypeAndTimeMode(MeasurementGraphType.WIND, MeasurementGraphTimeMode.WEEK));
    }

    @Test
    public void headerTemperatureAtCurrentTimeIsInterpolatedWithinTheSeries() {
        HomescreenHeaderGraphRenderer renderer = HomescreenHeaderGraphRenderer.createTopGraph(1f, new UtcDateUtils());
        long hour = 3_600_000L;
        ArrayList<Float> none = new ArrayList<>();
        // Temperature starts at 0 with one value per hour, 10, 14 and 20 at hours 0, 1 and 2; the
        // other series are empty.
        renderer.setData(new HomescreenHeaderGraphData(0L, hour, floats(10f, 14f, 20f), none, none, hour, none, none, none,
                hour, none, none, none, 500), null, false);

        renderer.setCurrentTime(hour + hour / 2);
        // 1.5 h lies halfway between 14 at hour 1 and 20 at hour 2, so interpolation gives 17.
        assertEquals(Integer.valueOf(17), renderer.temperatureAtCurrentTime());
        renderer.setCurrentTime(3 * hour);
        // Hour 3 is past the last sample at hour 2, so no value is returned.
        assertNull(renderer.temperatureAtCurrentTime());
    }

    @Test
    public void climateClickReportsTheMonthUnderIt() {
        ClimateGraphRenderer renderer = ClimateGraphRenderer.createPrecipitationClimateGraph(1f, new UtcDateUtils());
        // Collects the click x, followed by title=value for each result.
        List<Object> reported = new ArrayList<>();
        renderer.setGraphListener(new GraphListener() {
            @Override
            public void onDataChanged(float x, float y, ArrayList<GraphClickResult> results) {
                reported.add(x);
                for (GraphClickResult result : results) {
                    reported.add(result.getTitleRes() + "=" + result.getValue());
                }
            }
        });
        // The same values feed all three climate series: two months, with lists 50, 120 and -10,
        // 20 and 60, 100.
        ClimateGraphValues precipitation = new ClimateGraphValues(floats(50f, 120f), floats(-10f, 20f), floats(60f, 100f));
        RecordingCanvas canvas = new RecordingCanvas(100, 100);
        renderer.setData(new ClimateGraphData(0L, precipitation, precipitation, precipitation), canvas);
        renderer.onDraw(canvas, 0, 10);

        // the second month's column spans 38..66
        renderer.clickedAt(50f);
        // For the second month the listener gets 120 measured, 100 norm and 20 deviation (120 −
        // 100), taken from the first, third and second lists; x is 52, the middle of 38..66.
        assertEquals(Arrays.asList(52f, "climate_graph_measured=120.0", "climate_graph_norm=100.0", "climate_graph_deviation=20.0"),
                reported);
    }
}
