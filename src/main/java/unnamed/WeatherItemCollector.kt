/*
 * Forwards each upstream value as a ShorttermWeatherState whose resource is mapped by a
 * StationOverviewMapper, built fresh from that value's station measurements and the view model.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector
import unnamed.HomeViewModel.AvailableResource

class WeatherItemCollector(
    private val collector: FlowCollector<ShorttermWeatherState>,
    private val viewModel: HomeViewModel,
) : FlowCollector<AvailableResource<Any?, List<StationMeasurement>>> {
    override suspend fun emit(value: AvailableResource<Any?, List<StationMeasurement>>) {
        collector.emit(
            ShorttermWeatherState(
                value.resource.map(
                    StationOverviewMapper(value.data, viewModel),
                ),
            ),
        )
    }
}
