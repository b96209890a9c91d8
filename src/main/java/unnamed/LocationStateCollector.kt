/*
 * Asks the view model's location state holder to start collecting its locationState;
 * LocationStateErrorHandler makes the matching stop call.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class LocationStateCollector(
    private val homeViewModel: HomeViewModel,
) {

    suspend operator fun invoke(
        flowCollector: FlowCollector<LocationAccessState>,
    ) {
        homeViewModel.locationStateHolder.startCollecting(homeViewModel.locationState)
    }

}
