/*
 * Declares date arithmetic and label formatting on Long timestamps as abstract methods, so the
 * graph renderers get month, day and year handling from a subclass passed in by the caller.
 */
package ch.admin.meteoswiss.shared.graphs

abstract class DateUtils {

    abstract fun addMonthsToTimestamp(time: Long, months: Int): Long

    abstract fun addOneDayToTimestamp(time: Long): Long

    // Is the timestamp the start of a month?
    abstract fun isStartOfMonth(time: Long): Boolean
    abstract fun isFirstMonthOfYear(time: Long): Boolean

    abstract fun getTimeString(time: Long): String

    abstract fun getDateWithWeekday(time: Long): String

    abstract fun getMonthString(time: Long): String

    abstract fun getYearString(time: Long): String
}
