package unnamed

/** The three danger maps: severe weather, natural hazards, lakes and airfields. */
enum class DangersTab {
    TAB_SEVERE_WEATHER,
    TAB_NATURAL_HAZARDS,
    TAB_LAKES_AND_AIRFIELDS,
}
