package unnamed

/**
 * A part of the app whose user actions are tracked as events of one measurement.
 */
enum class TrackingCategory(key: String) {
    CROWDSOURCING("crowdsourcing");

    val metric: UserMetric = object : UserMetric() {
        override val name: String = key
        override val descriptor: ItemFilter = ItemFilter.Filters.pending
    }
}

/** Tracks [action] with [params] in the long-lived default scope. */
fun TrackingCategory.trackEvent(action: TrackingAction, params: Map<String, String> = emptyMap()) =
    metric.track(CacheControl.DEFAULT, params + ("action" to action.key))
