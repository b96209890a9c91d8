/*
 * A cold flow that re-collects its source through WeatherItemCollector on each collect, turning
 * station-measurement values into ShorttermWeatherState emissions.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import unnamed.HomeViewModel.AvailableResource

class WeatherItemFlow(
    private val source: Flow<AvailableResource<Any?, List<StationMeasurement>>>,
    private val viewModel: HomeViewModel,
) : Flow<ShorttermWeatherState> {
    override suspend fun collect(collector: FlowCollector<ShorttermWeatherState>) {
        source.collect(WeatherItemCollector(collector, viewModel))
    }
}
