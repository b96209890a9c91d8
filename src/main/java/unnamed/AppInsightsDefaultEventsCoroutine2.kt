/*
 * Fetches monthly user metrics with public cache control on invoke.
 */
package unnamed

class AppInsightsDefaultEventsCoroutine2 {
    suspend operator fun invoke() {
        UserMetric.fetchMetrics(UserMetric.MONTHLY_USER, CacheControl.PUBLIC)
    }
}
