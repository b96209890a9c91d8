package unnamed

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ProcessLifecycleOwner
import io.ktor.client.HttpClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.datetime.Clock

/**
 * The AppInsights SDK: tracked metrics are stored as events in scopes, transformed and uploaded
 * to [AppConfig.baseUrl] when the app goes to the background (by [uploader]) and at start.
 */
class AppInsights(
    val config: AppConfig,
    val storage: EventDatabaseHolder,
    val eventBuffer: EventBuffer,
    val clock: Clock,
    httpClient: HttpClient,
    val uploader: UploadScheduler,
    val sessionRepository: BackendConfigStore,
    val migrationSource: AppInsightsPreferences,
    val logger: UploadLogger,
) {
    val backendConfigService = AppInsightsClient(config, httpClient)

    val eventRepository = EventRetentionCleaner(storage.database, storage.driver, config.configFlow, clock, config, logger)

    val eventUploader: Lazy<EventUploader> = lazy {
        EventUploader(backendConfigService, eventRepository, storage, config, clock, EventStorage(storage, config, eventBuffer), logger)
    }

    /** What [ch.ubique.client.appinsights.common.worker.BackgroundWorker] runs. */
    val backgroundEventUploadExecutor: (suspend (Context) -> Unit)? = { eventUploader.value.uploadEvents() }

    /** Follows the process lifecycle until the scope is cancelled. */
    suspend fun startLifecycleTracking() = enableAppInsights()

    suspend fun uploadPendingEvents() = eventUploader.value.uploadEvents()

    /** Foreground and background of the process, from its lifecycle. */
    fun lifecycleFlow(): Flow<AppInsightsState> = callbackFlow {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_START -> trySend(AppInsightsState.FOREGROUND)
                Lifecycle.Event.ON_STOP -> trySend(AppInsightsState.BACKGROUND)
                else -> Unit
            }
        }
        val lifecycle = ProcessLifecycleOwner.get().lifecycle
        lifecycle.addObserver(observer)
        awaitClose { lifecycle.removeObserver(observer) }
    }.flowOn(Dispatchers.Main)

    companion object {
        @Volatile
        private var current: AppInsights? = null

        var instance: AppInsights
            get() = current ?: error("AppInsights not initialized. Call AppInsights().initialize() first.")
            set(value) {
                current = value
            }
    }
}
