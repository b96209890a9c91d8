/*
 * Enforces retention on stored events and records new ones. cleanupAll deletes events past each
 * measurement's age limit, then trims by each count limit, then removes closed scopes along with
 * rows keyed by their ids, and finally deletes measurements whose names are absent from the lazily
 * built map. Age and count limits come from the configured endpoints plus metric sets built from
 * the same config. Each log message is built only when the logger's minimum level is at or below
 * its severity.
 */
package unnamed

import app.cash.sqldelight.async.coroutines.awaitAsList
import app.cash.sqldelight.async.coroutines.awaitAsOneOrNull
import app.cash.sqldelight.db.SqlDriver
import java.util.concurrent.TimeUnit
import kotlinx.datetime.Clock

class EventRetentionCleaner(
    sourceProvider: SourceProvider,
    driver: SqlDriver,
    val cleanupAllMeasurements: Lazy<Map<String, UserMetric>>,
    val clock: Clock,
    val config: AppConfig,
    val logger: UploadLogger,
) {

    /**
     * Both handles come from one sourceProvider: dao takes event inserts and deletions, while
     * database serves scope lookups and scope deletion.
     */
    val dao = sourceProvider.config
    val database = sourceProvider.repository

    suspend fun cleanupAll() {
        deleteOlderThanPerMeasurement()
        deleteEventsPerMeasurement()
        deleteClosedScopes()

        // Reading value initializes the lazy map on first use, and its keys are the measurement
        // names that are kept.
        val metricNames = cleanupAllMeasurements.value.keys.toList()
        dao.deleteMeasurementsNotIn(metricNames)
    }

    suspend fun deleteClosedScopes() {
        database.getClosedScopes().awaitAsList().forEach { scope ->
            database.deleteById(scope.id)
            dao.deleteByScopeId(scope.id)
        }
    }

    suspend fun deleteOlderThanPerMeasurement() {
        val metrics = config.endpoints + UserMetric.MetricSets.createMetricSets(config)
        for (metric in metrics) {
            val name = metric.name
            // startTime is taken as a maximum age in milliseconds, and metrics without it are
            // skipped; with 604,800,000 the cutoff is now minus seven days.
            val maxAge = metric.startTime ?: continue
            // Events recorded before this point in time are deleted
            val cutoffTime = clock.now().toEpochMilliseconds() - maxAge
            val deleted = eventDeleteCount(
                name,
                cutoffTime,
            )

            if (deleted > 0) {
                val tag = logger.tag
                val level = logger.config.minLevel
                val severity = LogLevel.Info
                if (level <= severity) {
                    val message =
                        "Deleted $deleted events older than ${TimeUnit.MILLISECONDS.toDays(maxAge)} days for measurement '$name' in table 'EventEntity'"
                    logger.log(severity, tag, message, null)
                }
            }
        }
    }

    suspend fun deleteEventsPerMeasurement() {
        val metrics = config.endpoints + UserMetric.MetricSets.createMetricSets(config)
        for (metric in metrics) {
            val name = metric.name
            // endTime, widened to Long, is the limit handed to DeleteCountCoroutine, and metrics
            // without one are skipped.
            val maxEvents = metric.endTime ?: continue
            val deleted = DeleteCountCoroutine(this, name, maxEvents.toLong())
            if (deleted > 0) {
                val tag = logger.tag
                val level = logger.config.minLevel
                val severity = LogLevel.Info
                if (level <= severity) {
                    val message = "Deleted $deleted events for measurement '$name' in table 'EventEntity'"
                    logger.log(severity, tag, message, null)
                }
            }
        }
    }

    suspend fun recordEvent(event: AnalyticsEvent, tags: Map<String, String>) {
        val activeScope = database.findActiveByTags(tags).awaitAsOneOrNull()

        // When no active scope matches the tags, the event is not stored at all and only a warning
        // is logged.
        if (activeScope == null) {
            val tag = logger.tag
            val level = logger.config.minLevel
            val severity = LogLevel.Warn
            if (level <= severity) {
                val message = "${event.key}: No active scope found for tags $tags"
                logger.log(severity, tag, message, null)
            }
            return
        }

        val key = event.key
        val timestamp = event.timestamp
        val scopeId = activeScope.id
        val eventTags = event.tags
        val stringFields = event.stringFields
        // Double fields are narrowed to Float before insertion, so any precision beyond Float is
        // lost.
        val doubleFields = event.doubleFields.mapValues { entry ->
            entry.value.toFloat()
        }
        val intFields = event.intFields.mapValues { entry ->
            entry.value.toInt()
        }
        val booleanFields = event.booleanFields
        // Every newly recorded event starts in PENDING state.
        val status = EventState.PENDING
        val eventStorageType = event.eventStorageType

        dao.insertEvent(
            key,
            timestamp,
            scopeId,
            eventTags,
            stringFields,
            intFields,
            doubleFields,
            booleanFields,
            status,
            eventStorageType,
        )
    }
}
