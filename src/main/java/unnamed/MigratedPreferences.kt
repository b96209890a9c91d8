package unnamed

/**
 * What the earlier AppInsights library kept in its shared preferences: app opens, foreground
 * time and the last send time of each measurement.
 */
class MigratedPreferences(
    val appOpenCount: Int,
    val foregroundDuration: Long,
    val lastEventSendTimes: Map<String, Long>,
)
