/*
 * Holds one day's precipitation probability as strings: a whole-day value, optional values for
 * four six-hour periods, and the date. getValueForPeriod picks the field for a DayPeriod, and
 * getDayLabel turns the date into a display label.
 */
package ch.admin.meteoswiss.net.model

import android.content.Context
import ch.admin.meteoswiss.R
import java.time.LocalDate
import java.time.format.DateTimeParseException
import java.time.format.TextStyle
import java.util.Locale
import unnamed.DateFormatter
import unnamed.DayPeriod
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PrecipitationProbabilityDay(
    val dayDate: String,
    val day: String,
    val hour0006: String?,
    val hour0612: String?,
    val hour1218: String?,
    val hour1824: String?
) {

    /**
     * Any period other than the four six-hour ones falls back to the whole-day value.
     */
    fun getValueForPeriod(period: DayPeriod): String? {
        return when (period) {
            DayPeriod.HOUR_0006 -> hour0006
            DayPeriod.HOUR_0612 -> hour0612
            DayPeriod.HOUR_1218 -> hour1218
            DayPeriod.HOUR_1824 -> hour1824
            else -> day
        }
    }

    fun getDayLabel(context: Context): String? {
        // Returns null when dayDate is not in the yyyy-MM-dd form LocalDate.parse expects;
        // otherwise returns the today string or the full weekday name in the default locale.
        return try {
            val date = LocalDate.parse(dayDate)
            val today = LocalDate.now(DateFormatter.ZURICH_ZONE.toZoneId())
            if (date == today) {
                context.getString(R.string.forecast_today)
            } else {
                date.dayOfWeek.getDisplayName(TextStyle.FULL, Locale.getDefault())
            }
        } catch (e: DateTimeParseException) {
            null
        }
    }
}
