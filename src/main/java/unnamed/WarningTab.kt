package unnamed

/** The tabs of the danger screens that a warning link opens. */
object WarningTab {
    const val TAB_SEVERE_WEATHER = 0
    const val TAB_NATURAL_HAZARDS = 1
}
