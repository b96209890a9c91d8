package unnamed;

import android.content.Context;

public final class WidgetFactory {
    /**
     * Maps a stored widget type string to its widget object. Unknown types throw
     * IllegalArgumentException. A null type throws NullPointerException in the switch.
     */
    public static final AppWidgetBase createWidget(int widgetId, Context context, String widgetType) {
        switch (widgetType) {
            case "currentweather":
                return new CurrentWeatherWidget(context, widgetId);
            case "weekforecast":
                return new WeekForecastWidget(context, widgetId);
            case "webcam":
                return new WebcamAppWidgetUpdater(context, widgetId);
            case "blog":
                return new BlogWidgetUpdater(context, widgetId);
            case "radar":
                return new RadarWidgetInfo(context, widgetId);
            case "textforecast":
                return new TextForecastAppWidgetProvider2(context, widgetId);
            default:
                break;
        }
        Checks2.fail("unknown widget type: ".concat(widgetType));
        return null;
    }
}
