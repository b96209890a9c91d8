package unnamed

/**
 * Process state seen by the lifecycle tracking: ordinal 0 background, 1 foreground.
 */
enum class AppInsightsState { BACKGROUND, FOREGROUND }
