/*
 * Runs background event uploads as a WorkManager coroutine job. Construction fails unless the
 * AppInsights singleton has been set up. doWork then hands the application context to that
 * singleton's optional upload executor on the IO dispatcher.
 */
package ch.ubique.client.appinsights.common.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import unnamed.AppInsights

internal class BackgroundWorker(appContext: Context, workerParams: WorkerParameters) :
    CoroutineWorker(appContext, workerParams) {

    init {
        val appInsights = AppInsights.instance
            ?: error("AppInsights not initialized. Call AppInsights().initialize() first.")
        appInsights.logger.i { "instantiating background worker" }
    }

    override suspend fun doWork(): Result {
        return try {
            withContext(Dispatchers.IO) {
                // If the instance or its executor is null, nothing runs and the job still reports
                // success.
                AppInsights.instance?.backgroundEventUploadExecutor?.invoke(applicationContext)
            }
            Result.success()
        } catch (e: Exception) {
            val appInsights = AppInsights.instance
                ?: error("AppInsights not initialized. Call AppInsights().initialize() first.")
            appInsights.logger.e(e) { "Failed to upload events: ${e.message}" }
            Result.failure()
        }
    }
}
