/*
 * Turns kotlinx dates and epoch-millisecond times into display text: the kotlinx formats are fixed
 * patterns, while the functions use DateUtils or SimpleDateFormat with the default locale.
 */
package unnamed

import android.content.Context
import android.text.format.DateUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.format.DayOfWeekNames
import kotlinx.datetime.format.char

/** Dates and times as the screens show them, in the device's language. */
object DateFormats {
    /** The survey texts' {DAY}, {DATE} and {TIME} (SurveyEngine.formatWarningDate). */
    val dayFormat = LocalDate.Format { dayOfWeek(DayOfWeekNames.ENGLISH_FULL) }
    /**
     * Zero-padded day and month, then the full year, joined by dots.
     */
    val dateFormat = LocalDate.Format { dayOfMonth(); char('.'); monthNumber(); char('.'); year() }
    /**
     * 24-hour clock, zero-padded: a quarter past nine at night gives 21:15.
     */
    val timeFormat = LocalDateTime.Format { hour(); char(':'); minute() }

    fun formatDay(time: Long, context: Context?): String =
        DateUtils.formatDateTime(context, time, DateUtils.FORMAT_SHOW_WEEKDAY or DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_ABBREV_ALL)

    /**
     * A new formatter is made on each call, so no SimpleDateFormat instance is shared between
     * threads; the day of month stays unpadded.
     */
    fun formatDayLong(time: Long): String = SimpleDateFormat("EEEE, d. MMMM", Locale.getDefault()).format(Date(time))

    fun formatTime(time: Long): String = SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date(time))

    fun formatPeriod(context: Context, from: Long, to: Long): String =
        DateUtils.formatDateRange(context, from, to, DateUtils.FORMAT_SHOW_WEEKDAY or DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_TIME)
}
