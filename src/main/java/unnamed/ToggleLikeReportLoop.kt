/*
 * Sends the like or unlike for a report on the IO dispatcher, with its id as a decimal string.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ToggleLikeReportLoop(
    private val viewModel: CrowdsourcingGalleryViewModel,
    private val reportId: Long,
    private val liked: Boolean,
) {
    suspend fun run() {
        withContext(Dispatchers.IO) {
            viewModel.backendServices.setLiked(liked, reportId.toString())
        }
    }
}
