package unnamed

internal suspend fun appInsightsDefaultEventsCoroutine() {
    // Only the daily-user metric is requested here.
    MetricsFetcher.fetchMetrics(UserMetric.DAILY_USER)
}
