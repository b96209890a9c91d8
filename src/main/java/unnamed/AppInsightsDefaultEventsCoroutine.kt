/*
 * Fetches DAILY_USER metrics with ONLY_IF_CACHED cache control, suspending until done.
 */
package unnamed

internal suspend fun appInsightsDefaultEventsCoroutine() {
    UserMetric.fetchMetrics(UserMetric.DAILY_USER, CacheControl.ONLY_IF_CACHED)
}
