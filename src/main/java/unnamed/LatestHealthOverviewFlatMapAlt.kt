/*
 * Maps a health overview resource to a flow of bitmap resources for the pollen image and emits all
 * of it into the collector. It follows the same pattern as the other health overview flat map but
 * reads pollenAllImgWebpUrl instead.
 */
package unnamed

import android.graphics.Bitmap
import ch.admin.meteoswiss.v3.home.model.HealthOverviewDto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal suspend fun LatestHealthOverviewFlatMapAlt(
    collector: FlowCollector<HomeViewModel.AvailableResource<Bitmap?>>,
    resource: Resource<HealthOverviewDto>,
    homeViewModel: HomeViewModel
) {
    // Error and loading resources are wrapped unchanged as AVAILABLE, so callers still see the
    // error or loading state.
    val flow: Flow<HomeViewModel.AvailableResource<Bitmap?>> = when (resource) {
        is Resource.ResourceSuccess -> {
            // Only a success with pollenAllImgWebpUrl set starts a load through the view model's
            // image repository; a null URL gives NO_DATA with a null bitmap.
            resource.data.pollenAllImgWebpUrl?.let { imageUrl ->
                AvailableResourceFlow(homeViewModel.imageRepository.loadImage(imageUrl))
            } ?: StaticStateFlow(
                HomeViewModel.AvailableResource(
                    Resource.ResourceSuccess(null),
                    HomeViewModel.Availability.NO_DATA
                )
            )
        }
        is Resource.ResourceError -> StaticStateFlow(
            HomeViewModel.AvailableResource(
                resource,
                HomeViewModel.Availability.AVAILABLE
            )
        )
        is Resource.ResourceLoading -> StaticStateFlow(HomeViewModel.AvailableResource(resource, HomeViewModel.Availability.AVAILABLE))
    }
    collector.emitAll(flow)
}
