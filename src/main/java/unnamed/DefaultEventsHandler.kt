package unnamed

/**
 * Sends the default app insights events.
 */
class DefaultEventsHandler {

    /**
     * Each call sends only the weekly user metric.
     */
    suspend fun handleDefaultEvents() {

        // Handle weekly user event.
        MetricsTracker.fetchMetrics(UserMetric.WEEKLY_USER)
    }
}
