/*
 * Adapts a RetrofitState of station overviews keyed by string into a flow of AvailableResource
 * pairs that also carry the station ID list used for the request. Each collect subscribes to the
 * state again through WeatherStationEmitter, which attaches the same stationIds to every resource
 * before emitting it downstream.
 */
package unnamed

import ch.admin.meteoswiss.v3.home.model.MeasurementStationOverviewDto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import unnamed.HomeViewModel.AvailableResource

internal class WeatherStationFlowMapper(
    private val retrofitState: RetrofitState<Map<String, MeasurementStationOverviewDto>>,
    private val stationIds: List<String>
) : Flow<AvailableResource<Map<String, MeasurementStationOverviewDto>, List<String>?>> {

    override suspend fun collect(collector: FlowCollector<AvailableResource<Map<String, MeasurementStationOverviewDto>, List<String>?>>) {
        retrofitState.collect(
            WeatherStationEmitter(collector, stationIds)
        )
    }

    internal class WeatherStationEmitter(
        private val collector: FlowCollector<AvailableResource<Map<String, MeasurementStationOverviewDto>, List<String>?>>,
        private val stationIds: List<String>
    ) : FlowCollector<Resource<Map<String, MeasurementStationOverviewDto>>> {

        /**
         * The resource map is passed on as is, and stationIds are not checked against its keys.
         */
        override suspend fun emit(value: Resource<Map<String, MeasurementStationOverviewDto>>) {
            collector.emit(
                AvailableResource(
                    availableResource = value,
                    availableState = stationIds
                )
            )
        }

    }

}
