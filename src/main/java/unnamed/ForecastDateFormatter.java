package unnamed;

import android.content.Context;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;

/** Dates of the week forecast map: the toolbar's day and the tabs' weekday names. */
public final class ForecastDateFormatter {
    private static final DateTimeFormatter DAY_FORMAT = DateTimeFormatter.ofPattern("dd.MM.yyyy");

    public static String format(LocalDate date) {
        return DAY_FORMAT.format(date);
    }

    /** The weekday name from the app's strings; noon keeps the day in the Zurich zone. */
    public static String weekdayLabel(LocalDate date, Context context) {
        long millis = date.atTime(12, 0).atZone(ZoneId.of("Europe/Zurich")).toInstant().toEpochMilli();
        return DateFormatter.getWeekdayName(millis, context);
    }
}
