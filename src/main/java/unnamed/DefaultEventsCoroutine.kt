/*
 * Suspending callable that fetches user metrics for the all-time frequency.
 */
package unnamed

class DefaultEventsCoroutine {

    suspend operator fun invoke() {
        UserMetric.fetchMetrics(Frequency.ALL_TIME)
    }

}
