/*
 * Turns a list of locations into a flow of forecast resource lists and forwards it into the
 * collector.
 */
package unnamed

import ch.admin.meteoswiss.shared.homescreen.PlzInfo
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * Emits the forecasts for the given locations.
 */
class ForecastsByLocationsFlatMap(private val homeViewModel: HomeViewModel) {
    suspend operator fun invoke(flowCollector: FlowCollector<List<Resource<List<ForecastPoint>>>>, locations: List<PlzInfo>) {
        val weatherStationFlow =
            FlowFactory.newStateFlow(MeasurementStationCoroutine(homeViewModel.backendServices, locations, null))

        // The mapper receives the state flow together with the same location list that was passed
        // into its source.
        val forecastPointListFlow = WeatherStationFlowMapper(
            weatherStationFlow,
            locations,
        )

        flowCollector.emitAll(forecastPointListFlow)
    }
}
