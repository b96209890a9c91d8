/*
 * Invoking the job fetches user metrics for the quarterly delivery time frame.
 */
package unnamed

class HandleDefaultEventsJob {

    suspend operator fun invoke() {

        UserMetric.fetchMetrics(
            metricDeliveryTimeFrame = MetricDeliveryTimeFrame.QUARTERLY_USER
        )

    }
}
