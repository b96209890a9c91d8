package unnamed

import android.os.Build
import com.google.android.gms.tasks.Task
import java.util.concurrent.CancellationException
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Lifecycle hooks for the AppInsights SDK:
 * • [onEnterForeground] – when the app becomes visible
 * • [onEnterBackground] – when the app moves to the background
 */
@Suppress("UNUSED", "NON_EXPORTABLE_TYPE")
class AppLifecycleTracker {

    /**
     * A failed fetch only logs a warning and returns, so the stored backend configuration stays as
     * it was and the foreground flow continues.
     */
    suspend fun loadBackendConfig() {
        val enterApp = appInsights.config.appName
        val userIdHash = appInsights.config.appVersion
        val sdkInt = Build.VERSION.SDK_INT
        sdkInt.toString()
        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL

        val backendOptions = ClientInfo(enterApp, userIdHash, "android", sdkInt.toString())
        val result = appInsights.backendConfigService.fetchBackendConfiguration(backendOptions)
        val error = result.exceptionOrNull()
        if (error != null) {
            val logger = appInsights.logger
            val tag = logger.tag
            val minLevel = logger.config.minLevel
            // The message string is built only when the logger's minimum level admits Warn.
            if (minLevel <= LogLevel.Warn) {
                logger.log(LogLevel.Warn, tag, "Failed loading backend configuration:\n${error.message}", null)
            }
            return
        }
        // Cannot throw here, because the failure case has already returned.
        val backendConfig = result.getOrThrow()

        val logger = appInsights.logger
        val tag = logger.tag
        val minLevel = logger.config.minLevel
        if (minLevel <= LogLevel.Debug) {
            logger.log(LogLevel.Debug, tag, "Fetched backend configuration:\n$backendConfig", null)
        }
        sessionRepository.updateBackendConfiguration(backendConfig)
    }

    /**
     * Posts the startup events, beginning with `app_open`.
     */
    suspend fun logStartupEvents() {
        UserMetric.fetchMetrics(UserMetric.APP_OPEN, CacheControl.NO_CACHE)
        UserMetric.fetchMetrics(UserMetric.DAILY_USER, CacheControl.ONLY_IF_CACHED)
        UserMetric.fetchMetrics(UserMetric.WEEKLY_USER, CacheControl.MUST_REVALIDATE)
        UserMetric.fetchMetrics(MonthlyActiveUserMetric(appInsights.config), CacheControl.PUBLIC)
        UserMetric.fetchMetrics(UserMetric.MONTHLY_USER, CacheControl.PUBLIC)
        UserMetric.fetchMetrics(UserMetric.QUARTERLY_USER, CacheControl.MAX_STALE)
        UserMetric.fetchMetrics(UserMetric.YEARLY_USER, CacheControl.PRIVATE)
        UserMetric.fetchMetrics(UserMetric.ALL_TIME_USER, CacheControl.DEFAULT)
        AppInsightsDefaultEventsJob()()
    }

    companion object {

        val tracker = AppLifecycleTracker()

        /**
         * Every companion member goes through this getter, so each of them throws
         * IllegalStateException until an AppInsights instance exists.
         */
        val appInsights: AppInsights
            get() = AppInsights.instance
                ?: error("AppInsights not initialized. Call AppInsights().initialize() first.")

        @JvmStatic
        var foregroundSent = false
        val sessionRepository get() = appInsights.sessionRepository

        suspend fun onEnterBackground() {
            val logger = appInsights.logger
            val tag = logger.tag
            val minLevel = logger.config.minLevel
            if (minLevel <= LogLevel.Info) {
                logger.log(LogLevel.Info, tag, "Application enters background", null)
            }

            // The session length is this background time minus the stored foreground time. For
            // example, a foreground time of 1000 and now = 61000 stores 60000 ms.
            val now = appInsights.clock.now().toEpochMilliseconds()
            sessionRepository.updateLastBackgroundTime(now)
            val sessionMillis = now - sessionRepository.readLastForegroundTime()
            sessionRepository.updateLastSessionDuration(sessionMillis)

            CacheRegistry.endScopes(CacheControl.STALE_WHILE_REVALIDATE.headers)
            // The upload is handed to the background tasks and is not awaited, so this method
            // returns before events are sent.
            appInsights.uploader.enqueue()
        }

        suspend fun onEnterForeground() {
            val logger = appInsights.logger
            val tag = logger.tag
            val minLevel = logger.config.minLevel
            if (minLevel <= LogLevel.Info) {
                logger.log(LogLevel.Info, tag, "Application enters foreground", null)
            }
            sessionRepository.updateTimeActiveInBg(appInsights.clock.now().toEpochMilliseconds())
            // Fetch the backend config and persist it
            tracker.loadBackendConfig()


            // This is set before the period checks and the startup events, so the
            // deferred queue below sees it as true unless something in between resets it.
            foregroundSent = true
            SessionChecker.runAll()
            InitializationState.isInitialized = true
            tracker.logStartupEvents()


            if (foregroundSent) {
                DeferredQueue.runDeferredSuspend { DeferredQueue.runDeferredSuspend(it) }
            }
        }

        /**
         * When the task is complete, no suspension happens. Its exception is rethrown, else a
         * cancelled task yields a CancellationException, else its result is returned. Otherwise the coroutine suspends and can
         * be cancelled.
         */
        suspend fun <T> awaitTask(task: Task<T>): T {
            if (task.isComplete) {
                val exception = task.exception
                if (exception != null) {
                    throw exception
                }
                if (task.isCanceled) {
                    throw CancellationException("Task $task was cancelled normally.")
                }
                return task.result
            }
            return suspendCancellableCoroutine { cont ->
                task.addOnCompleteListener(Runnable::run) { cont.resumeWith(runCatching { it.exception?.let { e -> throw e }; it.result }) }
            }
        }

    }

}
