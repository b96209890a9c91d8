/*
 * Invoking returns what the controller's apiService.loadImage gives for imageName, with null
 * passed first.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class ImageSyncAction(
    private val controller: BackendServiceController,
    private val imageName: String
) {
    suspend operator fun invoke(scope: CoroutineScope): Any? {
        return controller.apiService.loadImage(null, imageName)
    }
}
