/*
 * Records one tracking event with the stale-while-revalidate cache-control value.
 */
package unnamed

private suspend fun handleDefaultEvents() {
    UserMetric.trackEvent(CacheControl.STALE_WHILE_REVALIDATE)
}
