package unnamed

import app.cash.sqldelight.async.coroutines.awaitAsList

/**
 * Runs the transformations: per measurement and scope, the metric's [ItemFilter] selects the
 * events to upload, which are stored as SentEventEntity rows, and the PENDING events of the group
 * become CONSUMED. A measurement without a known metric uploads its pending events.
 */
class EventStorage(private val database: EventDatabaseHolder, private val config: AppConfig, private val buffer: EventBuffer) {

    /** Transforms the events of the scopes [scopeIds], or of every scope when null. */
    suspend fun storeEvents(scopeIds: Collection<Long>?) = buffer.withLock {
        val metrics = config.configFlow.value + UserMetric.MetricSets.createMetricSets(config).associateBy { it.name }
        val events = database.queries.selectAll().awaitAsList().filter { scopeIds == null || it.scopeId in scopeIds }
        for ((key, group) in events.groupBy { it.measurement to it.scopeId }) {
            val filter = metrics[key.first]?.descriptor ?: ItemFilter.Filters.pending
            filter.filter(EventGroup(key.second, key.first, group))?.events?.forEach { database.dao.insert(it) }
            val pending = group.filter { it.state == EventState.PENDING }.map { it.id }
            if (pending.isNotEmpty()) database.queries.updateState(EventState.CONSUMED, pending)
        }
    }
}
