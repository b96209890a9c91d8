package unnamed

/** The moon's phase; the waxing ones run from new moon to full moon. */
enum class MoonPhase(val isWaxing: Boolean) {
    NEW_MOON(true),
    WAXING_CRESCENT(true),
    FIRST_QUARTER(true),
    WAXING_GIBBOUS(true),
    FULL_MOON(false),
    WANING_GIBBOUS(false),
    LAST_QUARTER(false),
    WANING_CRESCENT(false),
}
