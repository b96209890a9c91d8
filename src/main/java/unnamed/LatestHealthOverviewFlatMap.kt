/*
 * Turns one health overview resource into a flow of image resources and forwards every value of it
 * to the collector, for use as a flat-map step.
 */
package unnamed

import android.graphics.Bitmap
import ch.admin.meteoswiss.v3.home.model.HealthOverviewDto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * Flat map that loads the image of the health overview if the latest resource is a success.
 */
internal suspend fun LatestHealthOverviewFlatMap(
    collector: FlowCollector<HomeViewModel.AvailableResource<Bitmap?>>,
    resource: Resource<HealthOverviewDto>,
    homeViewModel:HomeViewModel
) {
    // Error and loading resources pass through marked AVAILABLE, so only a success can report
    // NO_DATA.
    val flow: Flow<HomeViewModel.AvailableResource<Bitmap?>> = when (resource) {
        is Resource.ResourceSuccess -> {
            // A success whose schneeGesamtWebpUrl is null yields a single NO_DATA value with a
            // null bitmap instead of a load.
            resource.data.schneeGesamtWebpUrl?.let {
                AvailableResourceFlow(homeViewModel.imageRepository.loadImage(it))
            } ?: StaticStateFlow(HomeViewModel.AvailableResource(Resource.ResourceSuccess(null), HomeViewModel.Availability.NO_DATA))
        }

        is Resource.ResourceError -> StaticStateFlow(HomeViewModel.AvailableResource(resource, HomeViewModel.Availability.AVAILABLE))
        is Resource.ResourceLoading -> StaticStateFlow(HomeViewModel.AvailableResource(resource, HomeViewModel.Availability.AVAILABLE))
    }
    // emitAll collects the chosen flow in this coroutine and returns only when it completes.
    collector.emitAll(flow)
}
