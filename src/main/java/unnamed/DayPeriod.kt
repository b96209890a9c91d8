package unnamed

/**
 * The part of a day that a precipitation-probability map covers: the whole day or one of its four
 * six-hour slots.
 */
enum class DayPeriod {
    DAY,
    HOUR_0006,
    HOUR_0612,
    HOUR_1218,
    HOUR_1824
}
