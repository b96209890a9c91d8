/*
 * Stops the location state holder from collecting the view model's locationState, the counterpart
 * to the start call in LocationStateCollector.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class LocationStateErrorHandler(
    private val homeViewModel: HomeViewModel,
) {

    suspend operator fun invoke(
        flowCollector: FlowCollector<Unit>,
        throwable: Throwable?
    ) {
        homeViewModel.locationStateHolder.stopCollecting(homeViewModel.locationState)
    }

}
