package unnamed

import android.os.Build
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
        val enterApp = appInsights.config.application
        val userIdHash = appInsights.config.userIdHash
        val sdkInt = Build.VERSION.SDK_INT
        sdkInt.toString()
        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL

        val backendOptions = BackendConfigRequest(enterApp, userIdHash, sdkInt.toString())
        val result = appInsights.backendConfigService.fetchBackendConfiguration(backendOptions)
        val error = result.exceptionOrNull()
        if (error != null) {
            val logger = appInsights.logger
            val tag = logger.a()
            val minLevel = logger.a.a()
            // The message string is built only when the logger's minimum level admits Warn.
            if (minLevel <= ic7.Warn) {
                logger.b(ic7.Warn, tag, "Failed loading backend configuration:\n${error.message}", null)
            }
            return
        }
        // Cannot throw here, because the failure case has already returned.
        val backendConfig = result.getOrThrow()

        val logger = appInsights.logger
        val tag = logger.a()
        val minLevel = logger.a.a()
        if (minLevel <= ic7.Debug) {
            logger.b(ic7.Debug, tag, "Fetched backend configuration:\n$backendConfig", null)
        }
        sessionRepository.updateBackendConfiguration(backendConfig)
    }

    /**
     * Posts the startup events, beginning with `app_open`.
     */
    suspend fun logStartupEvents() {
        PlatformUtils.trackEvent("app_open") { }
        PlatformUtils.trackUserProfile { }
        PlatformUtils.trackUserMetrics { }
        PlatformUtils.trackDefaultEvents { }
        PlatformUtils.trackPerformance { }
        PlatformUtils.trackPageView { }
        PlatformUtils.trackFirstTimeUser { }
        PlatformUtils.trackUserProfile { }
        PlatformUtils.trackUserMetrics { }
    }

    companion object {

        val tracker = AppLifecycleTracker()

        /**
         * Every companion member goes through this getter, so each of them throws
         * IllegalStateException until an AppInsightsInstance exists.
         */
        val appInsights: AppInsightsInstance
            get() = AppInsightsInstance.instance
                ?: error("AppInsights not initialized. Call AppInsights().initialize() first.")

        @JvmStatic
        var foregroundSent = false
        val sessionRepository get() = appInsights.sessionRepository

        suspend fun onEnterBackground() {
            val logger = appInsights.logger
            val tag = logger.a()
            val minLevel = logger.a.a()
            if (minLevel <= ic7.Info) {
                logger.b(ic7.Info, tag, "Application enters background", null)
            }
            if (appInsights.config.onSessionStart != null) {
                val viewModel = GlobalState.viewModel
                val isScreenshotCollectionEnabled = viewModel.value.isScreenRecordingEnabled
                if (isScreenshotCollectionEnabled) {
                    TypeIndicator.launchCollection(AppScopes.background, CachingMode.DEFAULT)
                }
            }

            // The session length is this background time minus the stored foreground time. For
            // example, a foreground time of 1000 and now = 61000 stores 60000 ms.
            val now = Clocks.nowMillis(appInsights.clock)
            sessionRepository.updateLastBackgroundTime(now)
            val sessionMillis = now - sessionRepository.readLastForegroundTime()
            sessionRepository.updateLastSessionDuration(sessionMillis)

            DataScopes.endScopes(CachingMode.STALE_WHILE_REVALIDATE.headers)
            // The upload is handed to the background tasks and is not awaited, so this method
            // returns before events are sent.
            appInsights.backgroundTasks.submit(appInsights.eventUploader::uploadEvents)
        }

        suspend fun onEnterForeground() {
            val logger = appInsights.logger
            val tag = logger.a()
            val minLevel = logger.a.a()
            if (minLevel <= ic7.Info) {
                logger.b(ic7.Info, tag, "Application enters foreground", null)
            }
            sessionRepository.updateTimeActiveInBg(Clocks.nowMillis(appInsights.clock))
            // Fetch the backend config and persist it
            tracker.loadBackendConfig()

            val uploadJob = appInsights.uploadJob
            uploadJob.ticks.v(Clocks.nowMillis(uploadJob.clock))

            // This is set before PlatformUtils.initialize() and the startup events, so the
            // deferred queue below sees it as true unless something in between resets it.
            foregroundSent = true
            PlatformUtils.initialize()
            tracker.logStartupEvents()


            if (foregroundSent) {
                DeferredQueue.runDeferredSuspend { }
            }
            if (appInsights.config.onSessionStart == null) {
                return
            }
        }

        /**
         * When task.k() holds, no suspension happens. A non-null g() is rethrown, else j() yields
         * a CancellationException, else h() is returned. Otherwise the coroutine suspends and can
         * be cancelled.
         */
        suspend fun <T> awaitTask(task: o18<T>): T {
            if (task.k()) {
                val exception = task.g()
                if (exception != null) {
                    throw exception
                }
                if (task.j()) {
                    throw CancellationException("Task $task was cancelled normally.")
                }
                return task.h()
            }
            return suspendCancellableCoroutine { cont ->
                task.b(r02.a, a28(0, cont))
            }
        }

    }

}
