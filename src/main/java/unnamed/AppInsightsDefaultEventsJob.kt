/*
 * Reports the stored app-open count and foreground duration as one APP_USAGE metric, then sets
 * both counters back to zero.
 */
package unnamed

internal class AppInsightsDefaultEventsJob {
  suspend operator fun invoke() {
    val appOpenCount = AppInsights.instance.sessionRepository.getAppOpenCount()
    val foregroundDurationInMilliSeconds = AppInsights.instance.sessionRepository.getForegroundDuration()

    UserMetric.fetchMetrics(
        UserMetric.APP_USAGE, CacheControl.DEFAULT,
        listOf(
            UserMetric.Value(foregroundDurationInMilliSeconds, "foregroundDuration"),
            UserMetric.Value(appOpenCount.toLong(), "appOpenCount")))

    // The counters are reset only after fetchMetrics returns, so an exception thrown there leaves
    // both values unchanged.
    AppInsights.instance.sessionRepository.updateAppOpenCounter(0)
    AppInsights.instance.sessionRepository.setForegroundDuration(0L)
  }
}
