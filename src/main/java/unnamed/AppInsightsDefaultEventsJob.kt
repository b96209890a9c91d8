package unnamed

internal class AppInsightsDefaultEventsJob {
  suspend operator fun invoke() {
    val appOpenCount = AppInsights().storage.getAppOpenCount()
    val foregroundDurationInMilliSeconds = AppInsights().storage.getForegroundDuration()

    MetricsTracker.track(
        MetricEvent.APP_USAGE,
        listOf(
            Metric.Param(foregroundDurationInMilliSeconds, "foregroundDuration"),
            Metric.Param(appOpenCount.toLong(), "appOpenCount")))

    // Counters are reset only after track returns; if track throws, both values are kept for the
    // next run.
    AppInsights().storage.updateAppOpenCounter(0)
    AppInsights().storage.setForegroundDuration(0L)
  }
}
