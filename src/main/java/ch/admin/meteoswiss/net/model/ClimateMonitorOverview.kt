package ch.admin.meteoswiss.net.model

import com.squareup.moshi.JsonClass
import java.time.LocalDate
import java.time.format.DateTimeParseException
import java.time.format.TextStyle
import java.util.Locale

@JsonClass(generateAdapter = true)
data class ClimateMonitorOverview(
    val month: String,
    val precipitation: String,
    val sunshine: String,
    val temperature: String,
    val position: MapBounds
)  {
    /**
     * Parst das API-Datum im Format "YYYY-MM-DD" und gibt Monatsname und Jahr
     * in der Standardsprache des Geräts zurück.
     */
    fun getFormattedMonth(): String {
        // LocalDate.parse accepts only ISO yyyy-MM-dd, and anything else returns month unchanged.
        // Locale.getDefault() is read on every call, so a locale change shows on the next call.
        return try {
            val date = LocalDate.parse(month)
            val monthName = date.month.getDisplayName(TextStyle.FULL, Locale.getDefault())
            "$monthName ${date.year}"
        } catch (e: DateTimeParseException) {
            // Fallback, falls das Datum nicht geparst werden kann
            month
        }
    }

    /** The month that the overview sums up, as the home's climate card names it. */
    fun summary(): String = getFormattedMonth()

    /**
     * Gibt nur den Monatsnamen zurück
     */
    fun getMonthDisplayName(): String {
        // Same fallback: an unparseable month comes back verbatim.
        return try {
            val date = LocalDate.parse(month)
            date.month.getDisplayName(TextStyle.FULL, Locale.getDefault())
        } catch (e: DateTimeParseException) {
            month
        }
    }
}
