package unnamed

/**
 * Store an event is uploaded to: TIMESERIES events go to /v1/event, FEEDBACK to /v1/feedback.
 */
enum class StorageTypeEnum { TIMESERIES, FEEDBACK }
