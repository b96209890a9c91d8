/*
 * Queues one upload run of BackgroundWorker with WorkManager, held back until the device has a
 * connected network.
 */
package unnamed

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import ch.ubique.client.appinsights.common.worker.BackgroundWorker

/**
 * Hands the event upload to WorkManager: [BackgroundWorker] runs it once a network is connected.
 */
class UploadScheduler(private val context: Context) {
    fun enqueue() {
        val request = OneTimeWorkRequestBuilder<BackgroundWorker>()
            .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
            .build()
        // REPLACE under the fixed name "appinsights-upload" cancels any queued or running work of
        // that name, so repeated calls leave a single pending upload.
        WorkManager.getInstance(context).enqueueUniqueWork("appinsights-upload", ExistingWorkPolicy.REPLACE, request)
    }
}
