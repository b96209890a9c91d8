package unnamed

/**
 * Stores a tracked measurement as a PENDING event in the active scope with [scopeTags].
 */
object MetricsTracker {
    suspend fun track(
        name: String,
        scopeTags: Map<String, String>,
        values: List<UserMetric.Value>,
        tags: Map<String, String>,
        storageType: StorageTypeEnum,
    ) {
        val appInsights = AppInsights.instance
        val event = AnalyticsEvent(
            appInsights.clock.now().toEpochMilliseconds(), name, tags, emptyMap(),
            values.associateTo(LinkedHashMap()) { it.name to it.value }, LinkedHashMap(), emptyMap(), storageType,
        )
        appInsights.eventBuffer.withLock { appInsights.eventRepository.recordEvent(event, scopeTags) }
    }
}
