package unnamed

/**
 * What a user did, sent as the "action" tag of a [TrackingCategory] event.
 */
enum class TrackingAction(val key: String) {
    REPORT_UPLOADED("reportUploaded"),
}
