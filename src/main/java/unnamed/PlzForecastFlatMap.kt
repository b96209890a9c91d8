/*
 * For one location, builds a state flow from a request keyed by its plz code and forwards every
 * value into the collector.
 */
package unnamed

import ch.admin.meteoswiss.shared.homescreen.PlzInfo
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * Gets the weather forecast points for a single PLZ
 */
class PlzForecastFlatMap(private val homeViewModel: HomeViewModel) {
    suspend operator fun invoke(flowCollector: FlowCollector<Resource<List<ForecastPoint>>>, plzInfo: PlzInfo) {
        val locationForecastFlow = HttpCacheUtils
            .newStateFlow(
                MountainImageCoroutine(homeViewModel.backendServices, plzInfo.plz, null),
            )
        // Suspends here for as long as the source flow keeps emitting.
        flowCollector.emitAll(locationForecastFlow)
    }
}
