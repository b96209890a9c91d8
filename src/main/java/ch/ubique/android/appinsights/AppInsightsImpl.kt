/*
 * Records analytics events and derives app sessions from the process lifecycle. trackEvent adds
 * platform tags to each event on a background coroutine. Depending on the sample rate, it then
 * either stores the event at once or passes it through Backdating. When the process moves to the
 * background, the last activity time is saved and a batch upload worker is enqueued. When it
 * returns to the foreground after more than 15 minutes, a start event is emitted, and any stored
 * session is closed with an end event. The trackingJobs map, locked on itself, allows one running
 * job per event key.
 */
package ch.ubique.android.appinsights

import android.content.Context
import android.os.Build
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.WorkManager
import backdating.Backdating
import ch.ubique.android.appinsights.models.Event
import ch.ubique.android.appinsights.worker.EventBatchUploadWorker
import datetime.toLocalDateTime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import metrics.Field
import metrics.SampleRate
import options.AppInsightsOptions
import storage.EventStore
import storage.SessionStore
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId

internal class AppInsightsImpl(
    context: Context,
    private val options: AppInsightsOptions,
    private var enabled: Boolean,
) {
    /**
     * SupervisorJob keeps one failing tracking job from cancelling the scope and the other jobs.
     */
    private val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())
    private val workManager = WorkManager.getInstance(context)
    private val sessionStore = SessionStore(context)
    private val eventStore = EventStore.getInstance(context)

    // One running tracking job per event key
    private val trackingJobs: MutableMap<String, Job> = mutableMapOf()
    private val lifecycleObserver = object : DefaultLifecycleObserver {
        override fun onStart(owner: LifecycleOwner) = handleSessionStart()
        override fun onStop(owner: LifecycleOwner) = handleSessionStop()
    }


    /**
     * The observer is added here only if enabled is true at construction.
     */
    init {
        registerLifecycleObserver()
        scope.launch {
            eventStore.initialize()
        }
    }

    /**
     * The platform tags are on the right of the plus, so they overwrite any caller tags with the
     * same names.
     */
    private fun enrichEvent(event: Event): Event {
        return event.copy(
            tags = event.tags + mapOf(
                "os" to "Android",
                "osVersion" to platformVersion,
                "appVersion" to options.appVersion,
                "deviceType" to "${Build.MANUFACTURER} ${Build.MODEL}",
            ),
        )
    }

    private fun handleSessionStart() {
        // For example, if the app went to the background at 10:00 and returns at 10:20, 20 minutes
        // exceeds the 15-minute timeout, so a start event is tracked.
        if (System.currentTimeMillis() - sessionStore.lastActivity() > sessionTimeoutMillis) {
            trackEvent(Event.start())
        }

        // Both values are cleared after the end event so the same session is not ended twice.
        val sessionId = sessionStore.sessionId()
        val sessionTime = sessionStore.sessionTime()
        if (sessionId != null && sessionTime != null) {
            trackEvent(Event.end(sessionId, sessionTime))
            sessionStore.setSessionId(null)
            sessionStore.setSessionTime(null)
        }
    }

    private fun handleSessionStop() {
        sessionStore.setLastActivity(System.currentTimeMillis())
        val workRequest = EventBatchUploadWorker.create(options.endpoint, options.apiKey, false)
        workManager.enqueue(workRequest)
    }

    fun trackEvent(
        event: Event,
        sampleRate: SampleRate = SampleRate.INSTANT,
        skipInitialBackdate: Boolean = false,
    ) {
        // This check runs before the enabled check, so an invalid sample rate throws
        // IllegalArgumentException even while tracking is disabled.
        require(options.periodDays > sampleRate.interval) { "Using a sample rate with higher interval than the active user " +
                "time period can lead to backdating issues" }
        if (!enabled) return

        synchronized(trackingJobs) {
        // A call for a key whose job is still active is dropped, not queued: of two quick calls
        // with the same key, only the first event is kept.
        if (trackingJobs[event.key]?.isActive == true) return
        trackingJobs[event.key] = scope.launch {
            val enriched = enrichEvent(event)
            if (sampleRate == SampleRate.INSTANT) {
                eventStore.store(enriched)
            } else {
                trackEventWithBackdating(enriched, sampleRate, skipInitialBackdate)
            }
            // The key is removed only after storing finishes. If the job throws, this line is
            // skipped, but the job is then inactive, so the next call replaces it.
            synchronized(trackingJobs) { trackingJobs -= event.key }
        }
        }
    }

    fun trackEventWithFields(
        key: String,
        sampleRate: SampleRate,
        fields: List<Field<*>>,
        tags: Map<String, String>,
        skipInitialBackdate: Boolean,
    ) {
        // If two fields of the same subtype share a name, associate keeps the last one.
        val event = Event(
            key = key,
            tags = tags,
            stringFields = fields.filterIsInstance<Field.Text>().associate { it.name to it.value },
            numericFields = fields.filterIsInstance<Field.Numeric>().associate { it.name to it.value },
            enumCountFields = fields.filterIsInstance<Field.EnumCount>().associate { it.name to it.value },
            enumValueFields = fields.filterIsInstance<Field.EnumValue>().associate { it.name to it.value },
        )
        trackEvent(event, sampleRate, skipInitialBackdate)
    }

    private suspend fun trackEventWithBackdating(event: Event, sampleRate: SampleRate, skipInitialBackdate: Boolean) {
        val lastTime = sessionStore.lastEventTime(event.key)
        // This is local midnight periodDays days ago; the backdate limit is whichever is later,
        // this or the key's last event time.
        val maxBackdateLimit = LocalDate.now()
            .minusDays(options.periodDays.toLong())
            .atStartOfDay(ZoneId.systemDefault())
            .toInstant()
            .toEpochMilli()
        val backdateLimit = Instant.ofEpochMilli(maxOf(lastTime, maxBackdateLimit)).toLocalDateTime()

        // A lastTime of 0 means no event is recorded for this key yet. skipInitialBackdate skips
        // storing the event but still saves its timestamp, so later calls take the else branch.
        if (lastTime == 0L) {
            val backdatedEvent = Backdating.backdate(event, sampleRate, backdateLimit)
            if (backdatedEvent != null) {
                if (!skipInitialBackdate) {
                    eventStore.store(backdatedEvent)
                }
                sessionStore.setLastEventTime(event.key, backdatedEvent.timestamp)
            }
        } else {
            val backdatedEvents = Backdating.backdateAll(event, sampleRate, backdateLimit)
            eventStore.storeAll(backdatedEvents)
            // The first returned event's timestamp becomes the key's last event time; an empty
            // list leaves it unchanged.
            backdatedEvents.firstOrNull()?.let {
                sessionStore.setLastEventTime(it.key, it.timestamp)
            }
        }
    }

    fun registerLifecycleObserver() {
        ProcessLifecycleOwner.get().lifecycle.apply {
            if (enabled) {
                addObserver(lifecycleObserver)
            } else {
                removeObserver(lifecycleObserver)
            }
        }
    }

    companion object {
        private val platformVersion: String = "Android-${Build.VERSION.SDK_INT}"
        /**
         * 15 × 60 × 1000 = 900000 ms, which is 15 minutes.
         */
        private const val sessionTimeoutMillis: Long = 15 * 60 * 1000
    }
}
