/*
 * Chooses which short-term chart flow to build for each kind of selection and emits everything it
 * produces into the caller's collector.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import unnamed.HomeViewModel.LocationSelection

/**
 * Given a LocationSelection it emits the short-term chart data requested for that selection.
 */
internal class LocationSelectionFlatMap(
    private val homeViewModel: HomeViewModel,
) {

    suspend operator fun invoke(
        collector: FlowCollector<ShorttermWeatherVisualization?>,
        selection: LocationSelection
    ) {
        val backendServices = homeViewModel.backendServices
        // The when must cover all three LocationSelection kinds, so a new kind needs its own
        // branch here.
        val shorttermGraphFlow: Flow<ShorttermWeatherVisualization?> = when (selection) {
            is LocationSelection.NoSelection -> {
                NoSelectionFlow()
            }
            is LocationSelection.PlzSelection -> {
                val plzString = selection.plzInfo.plz
                // Postal code selections fetch by the plz string and are wrapped in
                // ShorttermGraphFlow together with the selection.
                ShorttermGraphFlow(
                    backingStateFlow = HttpCacheUtils.newStateFlow(ShortTermGraphFetcher(backendServices, plzString)),
                    selection = selection,
                )
            }
            is LocationSelection.CoordinateSelection -> {
                val x = selection.coordinateX
                val y = selection.coordinateY
                // Coordinate selections fetch by x and y and use ShorttermGraphRequestFlow rather
                // than ShorttermGraphFlow.
                ShorttermGraphRequestFlow(
                    backingStateFlow = HttpCacheUtils.newStateFlow(ShortTermGraphCoordinateFetcher(backendServices, x, y)),
                    selection = selection,
                )
            }
        }

        // emitAll suspends until the chosen flow finishes, so this call lasts as long as that flow
        // is collected.
        return collector.emitAll(shorttermGraphFlow)
    }
}
