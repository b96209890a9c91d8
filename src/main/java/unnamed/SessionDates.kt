package unnamed

import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

/** Date of the epoch milliseconds [millis] in [timeZone]. */
fun toLocalDate(millis: Long, timeZone: TimeZone): LocalDate = toLocalDateTime(millis, timeZone).date

fun toLocalDateTime(millis: Long, timeZone: TimeZone): LocalDateTime = Instant.fromEpochMilliseconds(millis).toLocalDateTime(timeZone)

/** Number of the UTC week of [millis], weeks starting on the configured week start. */
fun weekOf(millis: Long): Long {
    val weekStart = AppInsights.instance.config.weekStart
    // Day 0 of the epoch is a Thursday.
    val offset = (java.time.DayOfWeek.THURSDAY.value - weekStart.value + 7) % 7
    return Math.floorDiv(Math.floorDiv(millis, 86_400_000L) + offset, 7L)
}
