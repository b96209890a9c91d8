/*
 * Runs one upload pass over locally stored events. It first runs the storage transform, then reads
 * events not yet sent, drops those outside the retention window and strips the tags a configured
 * transform names. Events are grouped by storage type, and each group is sent as one request;
 * timeseries and feedback groups use different sender calls with different payload shapes. Only
 * when every group's result succeeds are the uploaded ids marked as sent; otherwise the failures
 * are logged and nothing is marked. The cleaner and database cleanup calls run at the end whatever
 * the upload results were.
 */
package unnamed

import android.os.Build
import kotlinx.datetime.Clock
import app.cash.sqldelight.async.coroutines.awaitAsList
import io.ktor.client.call.body
import kotlinx.serialization.json.JsonPrimitive
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Uploads events to the appinsights service.
 */
class EventUploader(
    val sender: AppInsightsClient,
    val finisher: EventRetentionCleaner,
    val database: EventDatabaseHolder,
    val config: AppConfig,
    val clock: Clock,
    val transformer: EventStorage,
    val logger: UploadLogger,
) {
    /**
     * Uploads all unsent events and marks them as sent if every upload succeeded.
     */
    suspend fun uploadEvents() {
        // Every log call is wrapped in a level check, so messages, including interpolated strings
        // and request dumps, are only built when the configured minimum level allows them.
        if (logger.config.minLevel <= LogLevel.Info) {
            logger.log(LogLevel.Info, logger.tag, "Running transformations...", null)
        }
        // Runs before the query below, so the select reads the database as it is after this call.
        transformer.storeEvents(null)

        if (logger.config.minLevel <= LogLevel.Info) {
            logger.log(LogLevel.Info, logger.tag, "Starting Event upload process...", null)
        }

        val globalTags = config.globalTagsProvider.getTags()

        // Keeps only events no older than retentionDays. With 7 days and now at 1,000,000,000 ms,
        // the cutoff is 1,000,000,000 - 604,800,000 = 395,200,000, and an event exactly at the
        // cutoff is kept. Older unsent events are neither uploaded nor marked below.
        val events = database.dao.selectNotSentToRemote().awaitAsList()
            .filter { (it.timestamp >= clock.now().toEpochMilliseconds() - config.retentionDays.toDuration(DurationUnit.DAYS).inWholeMilliseconds) }
            .map { event ->
                // Drop the tags that the measurement's transform lists
                config.configFlow.value[event.measurement]?.let { transform ->
                    SentEventEntity(event.id, event.measurement, event.timestamp, event.tags.filterNot { transform.dimensions.contains(it.key) },
                        event.stringFields, event.intFields, event.doubleFields, event.booleanFields, event.storageType, event.sentToRemote)
                } ?: event
            }
        val eventsByStorageType = events.groupBy { it.storageType }
        // Each storage-type group yields one send result, or null, which filterNotNull drops, so
        // respSets has at most one entry per storage type.
        val respSets = eventsByStorageType.entries.map { (eventType, typeEvents) ->
            val osString = "Android-${Build.VERSION.SDK_INT}"
            val platformVersionString = Build.VERSION.SDK_INT.toString()
            // Holds the manufacturer and model string, which is sent as propertyName on timeseries
            // payloads; the SDK level goes into osString instead.
            val platformVersion = "${Build.MANUFACTURER} ${Build.MODEL}"

            if (typeEvents.isEmpty()) {
                if (logger.config.minLevel <= LogLevel.Info) {
                    logger.log(LogLevel.Info, logger.tag, "No Events to upload for $eventType", null)
                }
                return@map null
            }

            if (logger.config.minLevel <= LogLevel.Info) {
                logger.log(LogLevel.Info, logger.tag, "Uploading ${typeEvents.size} events to $eventType store", null)
            }

            val result = when (eventType) {
                StorageTypeEnum.TIMESERIES -> {
                    val properties =
                        typeEvents.map {
                            // Map addition lets the right side win on equal keys: global tags
                            // replace event tags, string fields replace both, and int, double and
                            // boolean fields, in that order, override earlier entries of the same
                            // name.
                            UserPayload(
                                name = it.measurement,
                                time = it.timestamp,
                                os = osString,
                                osVersion = config.appVersion,
                                propertyName = platformVersion,
                                properties =
                                (it.tags + globalTags + it.stringFields).mapValues { field -> JsonPrimitive(field.value) } +
                                    it.intFields.mapValues { field -> JsonPrimitive(field.value) } +
                                    it.doubleFields.mapValues { field -> JsonPrimitive(field.value) } +
                                    it.booleanFields.mapValues { field -> JsonPrimitive(field.value) },
                            )
                        }
                    // The time set here is the upload moment taken from the clock, while each
                    // payload item keeps its own event timestamp.
                    val fc = UploadRequest(
                        iKey = config.appName,
                        time = clock.now().toEpochMilliseconds(),
                        payload = properties
                    )
                    val result = sender.sendEvent(fc)
                    // The full request is logged only when the send result is a success.
                    if (result.isSuccess && logger.config.minLevel <= LogLevel.Info) {
                        logger.log(LogLevel.Info, logger.tag, fc.toString(), null)
                    }
                    result
                }

                StorageTypeEnum.FEEDBACK -> {
                    val extraTags = mapOf(
                        "os" to "Android",
                        "osVersion" to osString,
                        "appVersion" to config.appVersion,
                    )
                    val properties =
                        typeEvents.map {
                            HbEvent(
                                time = it.timestamp,
                                name = it.measurement,
                                tags = it.tags + (extraTags + globalTags),
                                stringFields = it.stringFields,
                                intFields = it.intFields.mapValues { field -> field.value.toLong() },
                                doubleFields = it.doubleFields.mapValues { field -> field.value.toDouble() },
                                booleanFields = it.booleanFields,
                            )
                        }
                    val fc = UploadRequest(
                        iKey = config.appName,
                        time = clock.now().toEpochMilliseconds(),
                        payload = properties
                    )
                    val result = sender.sendFeedback(fc)
                    if (result.isSuccess && logger.config.minLevel <= LogLevel.Info) {
                        logger.log(LogLevel.Info, logger.tag, fc.toString(), null)
                    }
                    result
                }
            }
            result
        }.filterNotNull()

        // Events are marked as sent only if every upload succeeded
        if (respSets.isEmpty()) {
            if (logger.config.minLevel <= LogLevel.Info) {
                logger.log(LogLevel.Info, logger.tag, "No events to upload", null)
            }
        } else if (respSets.any { !it.isSucceeded }) {
            if (logger.config.minLevel <= LogLevel.Warn) {
                logger.log(LogLevel.Warn, logger.tag, "Failed uploading events:", null)
            }
            val uploadResultsMap = respSets.filter { !it.isSucceeded }
            for (result in uploadResultsMap) {
                // A failed entry may still carry a response; in that case its request URL and body
                // text are logged, while a thrown failure is logged with its message and the
                // exception.
                result.fold(
                    onSuccess = { response ->
                        if (logger.config.minLevel <= LogLevel.Warn) {
                            logger.log(LogLevel.Warn, logger.tag, response.call.request.url.toString(), null)
                        }
                        if (logger.config.minLevel <= LogLevel.Warn) {
                            logger.log(LogLevel.Warn, logger.tag, response.body<String>(), null)
                        }
                    },
                    onFailure = { exception ->
                        if (logger.config.minLevel <= LogLevel.Error) {
                            logger.log(
                                LogLevel.Error,
                                logger.tag,
                                "The following exception occurred when uploading:\n${exception.message}",
                                exception
                            )
                        }
                    },
                )
            }
        } else {
            if (logger.config.minLevel <= LogLevel.Info) {
                logger.log(LogLevel.Info, logger.tag, "Events were uploaded successfully", null)
            }

            // The ids come from the filtered list, so only sent events inside the retention window
            // are flagged.
            val ids = events.map { it.id }
            database.dao.markSentToRemote(true, ids)

            if (logger.config.minLevel <= LogLevel.Info) {
                // The singular is used only for exactly one id: 1 gives "event", while 0 or 3 give
                // "events".
                logger.log(LogLevel.Info, logger.tag, "Marked ${ids.size} ${if (ids.size == 1) "event" else "events"} as sent to remote", null)
            }
        }

        // Reached on each of the three branches above, after any marking has been written.
        finisher.cleanupAll()
        database.cleanUp()

        if (logger.config.minLevel <= LogLevel.Info) {
            logger.log(LogLevel.Info, logger.tag, "Finished event upload process", null)
        }
    }
}
