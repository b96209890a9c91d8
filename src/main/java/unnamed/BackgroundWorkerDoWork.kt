/*
 * Uploads events through the shared AppInsights event uploader, throwing IllegalStateException
 * while that instance is still null.
 */
package unnamed

import ch.ubique.client.appinsights.common.worker.BackgroundWorker

internal suspend fun BackgroundWorker.BackgroundWorkerDoWork() {
    if (AppInsights.instance == null) throw IllegalStateException("AppInsights not initialized. Call AppInsights().initialize() first.")
    val value = AppInsights.instance!!.eventUploader.value
    value.uploadEvents()
}
