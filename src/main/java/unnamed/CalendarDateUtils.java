/*
 * Answers calendar questions about millisecond timestamps for the graphs DateUtils contract,
 * reading fields in the zone held by DateFormatter.ZURICH_ZONE. Each thread has its own
 * GregorianCalendar in calendarHolder. Every method first sets that calendar's time and then reads
 * or shifts it, so no method depends on an earlier call. Weekday and time strings come from
 * DateFormatter. Month names use one SimpleDateFormat kept in DateFormatter.spareFormat.
 */
package unnamed;

import ch.admin.meteoswiss.shared.graphs.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public final class CalendarDateUtils extends DateUtils {
    /**
     * One calendar per thread, so threads never share one. Each method overwrites its time before
     * use, so a value left by an earlier call never leaks into a result.
     */
    public final CalendarDateUtils.CalendarThreadLocal calendarHolder = new CalendarDateUtils.CalendarThreadLocal();

    @Override
    public final long addMonthsToTimestamp(long timestamp, int months) {
        ((Calendar) this.calendarHolder.get()).setTimeInMillis(timestamp);
        ((Calendar) this.calendarHolder.get()).add(2, months);
        return ((Calendar) this.calendarHolder.get()).getTimeInMillis();
    }

    @Override
    public final long addOneDayToTimestamp(long timestamp) {
        ((Calendar) this.calendarHolder.get()).setTimeInMillis(timestamp);
        ((Calendar) this.calendarHolder.get()).add(5, 1);
        return ((Calendar) this.calendarHolder.get()).getTimeInMillis();
    }

    @Override
    public final String getDateWithWeekday(long timestamp) {
        return DateFormatter.formatDateWithWeekday(timestamp);
    }

    @Override
    public final String getMonthString(long timestamp) {
        SimpleDateFormat format = DateFormatter.spareFormat;
        // The "MMM" format is built on first use and kept in DateFormatter.spareFormat. Its zone
        // is set to match the calendars, so month names agree with the other methods.
        if (DateFormatter.spareFormat == null) {
            format = new SimpleDateFormat("MMM");
            format.setTimeZone(DateFormatter.ZURICH_ZONE);
            DateFormatter.spareFormat = format;
        }

        String result;
        // SimpleDateFormat keeps mutable state while formatting, so each call locks the shared
        // instance.
        synchronized (format) {
            result = format.format(new Date(timestamp));
        }
        return result;
    }

    @Override
    public final String getTimeString(long timestamp) {
        return DateFormatter.formatTime(timestamp);
    }

    @Override
    public final String getYearString(long timestamp) {
        ((Calendar) this.calendarHolder.get()).setTimeInMillis(timestamp);
        // Field 1 is Calendar.YEAR, turned into a plain decimal string.
        return Integer.toString(((Calendar) this.calendarHolder.get()).get(1));
    }

    @Override
    public final boolean isFirstMonthOfYear(long timestamp) {
        ((Calendar) this.calendarHolder.get()).setTimeInMillis(timestamp);
        // Calendar.MONTH counts from 0, so 0 means January.
        return ((Calendar) this.calendarHolder.get()).get(2) == 0;
    }

    @Override
    public final boolean isStartOfMonth(long timestamp) {
        ((Calendar) this.calendarHolder.get()).setTimeInMillis(timestamp);
        // Any time on the first day of the month counts, not only midnight.
        return ((Calendar) this.calendarHolder.get()).get(5) == 1;
    }

    public static final class CalendarThreadLocal extends ThreadLocal {
        @Override
        public final Object initialValue() {
            // The zone is set on each new calendar, so every field the methods read is in that
            // zone and not in the device's default zone.
            Calendar calendar = new GregorianCalendar();
            calendar.setTimeZone(DateFormatter.ZURICH_ZONE);
            return calendar;
        }
    }
}
