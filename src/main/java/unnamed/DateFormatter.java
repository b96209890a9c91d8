/*
 * Static helpers that turn epoch milliseconds into display strings, in Europe/Zurich time except
 * for the two UTC methods. Each pattern except the one in formatDateToDDMMDot is kept in a static
 * SimpleDateFormat field, created on first use with the default locale and the right zone, and
 * reused afterwards. Patterns with a weekday followed by a comma get ".," replaced by ".", so an
 * abbreviated weekday ending in a dot reads "Mo. 16." rather than "Mo., 16.". Only
 * formatDateWithWeekday, formatTime and toMorningMillis are synchronized, on the class;
 * toMorningMillis also mutates the shared zurichCalendar.
 */
package unnamed;

import android.content.Context;

import ch.admin.meteoswiss.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

public final class DateFormatter {
    /**
     * Zone used for every local-time result, so output follows Swiss summer and winter time
     * whatever the device zone is.
     */
    public static final TimeZone ZURICH_ZONE = TimeZone.getTimeZone("Europe/Zurich");
    public static final TimeZone UTC_ZONE = TimeZone.getTimeZone("UTC");

    /**
     * Each cache field stays null until its method first runs, then holds the formatter for reuse.
     */
    public static SimpleDateFormat weekdayFormat = null;
    public static SimpleDateFormat timeFormat = null;
    public static SimpleDateFormat shortDateTimeFormat = null;
    public static SimpleDateFormat dayDateFormat = null;
    public static SimpleDateFormat dayMonthFormat = null;
    public static SimpleDateFormat fallbackFormat = null;
    public static SimpleDateFormat dayTimeFormat = null;
    public static SimpleDateFormat timeOnlyFormat = null;
    /**
     * Shared mutable calendar, used only by the synchronized toMorningMillis.
     */
    public static final GregorianCalendar zurichCalendar = new GregorianCalendar(ZURICH_ZONE);

    static {
        new GregorianCalendar(ZURICH_ZONE);
    }

    public static synchronized String formatDateWithWeekday(long millis) {
        SimpleDateFormat formatter = weekdayDateFormat;
        if (formatter == null) {
            // Weekday, day, abbreviated month and year; the replace below folds the comma after
            // the weekday.
            formatter = new SimpleDateFormat("EE, dd. MMM yyyy");
            formatter.setTimeZone(ZURICH_ZONE);
            weekdayDateFormat = formatter;
        }

        String formatted = formatter.format(new Date(millis));
        return formatted.replace(".,", ".");
    }

    public static String formatFullDate(long millis) {
        // Lazily initialize formatter
        if (dateFormat == null) {
            // Day, abbreviated month and four-digit year, with no weekday.
            SimpleDateFormat formatter = new SimpleDateFormat("dd. MMM yyyy");
            formatter.setTimeZone(ZURICH_ZONE);
            dateFormat = formatter;
        }

        return dateFormat.format(new Date(millis));
    }

    public static String formatWeekdayDayMonth(long millis, Context context) {
        // Format as "<weekday>. dd.MM."
        SimpleDateFormat formatter = dayMonthFormat;
        if (formatter == null) {
            formatter = new SimpleDateFormat("dd.MM.");
            formatter.setTimeZone(ZURICH_ZONE);
            dayMonthFormat = formatter;
        }
        // The weekday comes from the app's string resources via getWeekdayName, so it follows the
        // app's language rather than the formatter's locale.
        String dayAndMonth = getWeekdayName(millis, context) + ". " + formatter.format(new Date(millis));
        return dayAndMonth;
    }

    public static String formatTimeRange(Context context, long millis1, long millis2) {
        if (dayTimeFormat == null) {
            SimpleDateFormat formatter1 = new SimpleDateFormat("EE, dd. MMM HH:mm");
            formatter1.setTimeZone(ZURICH_ZONE);
            dayTimeFormat = formatter1;
        }

        if (timeOnlyFormat == null) {
            SimpleDateFormat formatter1 = new SimpleDateFormat("HH:mm");
            formatter1.setTimeZone(ZURICH_ZONE);
            timeOnlyFormat = formatter1;
        }

        // An end of 0 means the period has no end, and the result is the "valid from" string, a
        // space, and the start.
        if (millis2 == 0) {
            String prefix = context.getString(R.string.alert_item_valid_from);
            return prefix + " " + dayTimeFormat.format(new Date(millis1));
        }

        GregorianCalendar cal1 = new GregorianCalendar(ZURICH_ZONE);
        cal1.setTimeInMillis(millis1);

        GregorianCalendar cal2 = new GregorianCalendar(ZURICH_ZONE);
        cal2.setTimeInMillis(millis2);

        // Compare only date part using DAY_OF_YEAR; the year is not compared
        int dayOfYear1 = cal1.get(Calendar.DAY_OF_YEAR);
        int dayOfYear2 = cal2.get(Calendar.DAY_OF_YEAR);

        final boolean sameDay = dayOfYear1 == dayOfYear2;

        // Use appropriate formatter
        if (sameDay) {
            String s1 = dayTimeFormat.format(new Date(millis1));
            // Replace ".," with "."
            s1 = s1.replace(".,", ".");
            String s2 = timeOnlyFormat.format(new Date(millis2));
            s2 = s2.replace(".,", ".");

            return s1 + " " + "–" + " " + s2;
        } else {
            String firstPart = dayTimeFormat.format(new Date(millis1));
            firstPart = firstPart.replace(".,", ".");

            String secondPart = dayTimeFormat.format(new Date(millis2));
            secondPart = secondPart.replace(".,", ".");

            return firstPart + " " + "–" + " " + secondPart;
        }
    }

    public static String formatDateTime(long millis) {
        // Lazily initialize formatter
        if (dateTimeFormat == null) {
            // Two-digit year, then the time after " | ".
            SimpleDateFormat formatter = new SimpleDateFormat("dd.MM.yy | HH:mm");
            formatter.setTimeZone(ZURICH_ZONE);
            dateTimeFormat = formatter;
        }

        return dateTimeFormat.format(new Date(millis));
    }

    public static String formatDate(long timestamp) {
        // Combine day and time
        return formatShortDate(timestamp) + ", " + formatTime(timestamp);
    }

    /** The day of a measurement time beside its time, e.g. "Mo. 16.09.". */
    public static String formatDate(long timestamp, Context context) {
        return formatWeekdayDayMonth(timestamp, context);
    }

    /** Zurich date, e.g. "16.09.". */
    public static String formatDateToDDMMDot(long millis) {
        // A new formatter is built on every call and nothing is cached.
        SimpleDateFormat formatter = new SimpleDateFormat("dd.MM.");
        formatter.setTimeZone(ZURICH_ZONE);
        return formatter.format(new Date(millis));
    }

    public static String formatTimeUTC(long millis) {
        // Lazily initialize formatter
        if (utcTimeFormat == null) {
            SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
            formatter.setTimeZone(UTC_ZONE);
            utcTimeFormat = formatter;
        }

        return utcTimeFormat.format(new Date(millis));
    }

    public static String formatShortDate(long timestamp) {
        // Format as "DayOfWeek, DD. MMM"
        // Lazily initialize formatter

        SimpleDateFormat formatter = fallbackFormat;
        if (formatter == null) {
            formatter = new SimpleDateFormat("EE, dd. MMM");
            formatter.setTimeZone(ZURICH_ZONE);
            fallbackFormat = formatter;
        }

        String formatted = formatter.format(new Date(timestamp));
        // Replace ".," with "." (e.g., "Mo., 16." -> "Mo. 16.")
        return formatted.replace(".,", ".");
    }

    /**
     * Zurich weekday and day of month, e.g. "Mo. 16.", the animation time bar's day label.
     */
    public static String formatDayDate(long timestamp) {
        // This pattern has no comma, so no ".," replacement is needed.
        if (dayDateFormat == null) {
            SimpleDateFormat formatter = new SimpleDateFormat("EE dd.");
            formatter.setTimeZone(ZURICH_ZONE);
            dayDateFormat = formatter;
        }
        return dayDateFormat.format(new Date(timestamp));
    }

    /**
     * Cache for formatFullDate.
     */
    public static SimpleDateFormat dateFormat;

    public static String formatWeekdayTimeUTC(long millis) {
        // Format as "Day dd. MMM, HH:mm" (e.g., "Fri 26. Sep, 23:45")
        if (utcDayTimeFormat == null) {
            SimpleDateFormat formatter = new SimpleDateFormat("E dd. MMM, HH:mm");
            formatter.setTimeZone(UTC_ZONE);
            utcDayTimeFormat = formatter;
        }
        return utcDayTimeFormat.format(new Date(millis));
    }

    public static String formatDateLong(long timestamp) {
        // Format as "Dayname, dd. MMM" (e.g. "Monday, 16. Sep")
        if (longDateFormat == null) {
            longDateFormat = new SimpleDateFormat("EEEE, dd. MMM");
            longDateFormat.setTimeZone(ZURICH_ZONE);
        }
        return longDateFormat.format(new Date(timestamp));
    }

    public static synchronized String formatTime(long millis) {
        // Lazily initialize formatter
        if (timeFormat == null) {
            SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
            formatter.setTimeZone(ZURICH_ZONE);
            timeFormat = formatter;
        }
        return timeFormat.format(new Date(millis));
    }

    /**
     * Caches used by formatDateLong, formatDateWithWeekday, formatWeekdayTimeUTC, formatTimeUTC
     * and formatDateTime, in that order.
     */
    public static SimpleDateFormat longDateFormat = null;
    public static SimpleDateFormat weekdayDateFormat = null;
    public static SimpleDateFormat utcDayTimeFormat = null;
    public static SimpleDateFormat utcTimeFormat = null;
    public static SimpleDateFormat spareFormat = null;
    public static SimpleDateFormat dateTimeFormat = null;
    public static SimpleDateFormat reserveFormat = null;

    public static String formatWeekday(long millis) {
        // Lazily initialize formatter
        if (weekdayFormat == null) {
            SimpleDateFormat formatter = new SimpleDateFormat("EEEE");
            formatter.setTimeZone(ZURICH_ZONE);
            weekdayFormat = formatter;
        }
        return weekdayFormat.format(new Date(millis));
    }

    public static String getWeekdayName(long dateInMillis, Context context) {
        Calendar calendar = Calendar.getInstance(ZURICH_ZONE);
        calendar.setTimeInMillis(dateInMillis);
        // DAY_OF_WEEK runs from SUNDAY (1) to SATURDAY (7); each value maps to its string
        // resource, and any other value falls through to the empty string.
        switch (calendar.get(Calendar.DAY_OF_WEEK)) {
            case Calendar.SUNDAY:
                return context.getResources().getString(R.string.weekday_sunday);
            case Calendar.MONDAY:
                return context.getResources().getString(R.string.weekday_monday);
            case Calendar.TUESDAY:
                return context.getResources().getString(R.string.weekday_tuesday);
            case Calendar.WEDNESDAY:
                return context.getResources().getString(R.string.weekday_wednesday);
            case Calendar.THURSDAY:
                return context.getResources().getString(R.string.weekday_thursday);
            case Calendar.FRIDAY:
                return context.getResources().getString(R.string.weekday_friday);
            case Calendar.SATURDAY:
                return context.getResources().getString(R.string.weekday_saturday);
        }
        return "";
    }

    public static boolean isSameDay(long ts1, long ts2) {
        Calendar c1 = Calendar.getInstance(ZURICH_ZONE);
        Calendar c2 = Calendar.getInstance(ZURICH_ZONE);
        c1.setTimeInMillis(ts1);
        c2.setTimeInMillis(ts2);
        // Unlike formatTimeRange, this also compares the year, so the same date a year apart is
        // not the same day.
        return c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR) &&
                c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR);
    }

    /**
     * Moves millis to 06:00:00.000 Zurich time on its own Zurich day, forward or backward: 23:30
     * gives 06:00 of that day, and 03:00 gives 06:00 three hours later.
     */
    public static synchronized long toMorningMillis(long millis) {
        zurichCalendar.setTimeInMillis(millis);
        zurichCalendar.set(Calendar.HOUR_OF_DAY, 6);
        zurichCalendar.set(Calendar.MINUTE, 0);
        zurichCalendar.set(Calendar.SECOND, 0);
        zurichCalendar.set(Calendar.MILLISECOND, 0);
        return zurichCalendar.getTimeInMillis();
    }
}
