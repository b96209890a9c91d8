/*
 * Adapts a RetrofitState of location forecasts into a flow of AvailableResource pairs, each tying
 * one forecast resource to the postal code list it was requested for. Collecting the mapper
 * subscribes to the state anew and routes every emitted resource through the nested emitter, which
 * wraps it with the same plzInfos list before passing it on.
 */
package unnamed

import ch.admin.meteoswiss.shared.homescreen.PlzInfo
import ch.admin.meteoswiss.v3.home.model.HomecreenLocationForecastsDto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import unnamed.HomeViewModel.AvailableResource

internal class LocationForecastFlowMapper(
    private val retrofitState: RetrofitState<HomecreenLocationForecastsDto>,
    private val plzInfos: List<PlzInfo>
) : Flow<AvailableResource<HomecreenLocationForecastsDto, List<PlzInfo>?>> {

    override suspend fun collect(collector: FlowCollector<AvailableResource<HomecreenLocationForecastsDto, List<PlzInfo>?>>) {
        retrofitState.collect(
            LocationForecastEmitter(collector, plzInfos)
        )
    }

    internal class LocationForecastEmitter(
        private val collector: FlowCollector<AvailableResource<HomecreenLocationForecastsDto, List<PlzInfo>?>>,
        private val plzInfos: List<PlzInfo>
    ) : FlowCollector<Resource<HomecreenLocationForecastsDto>> {

        /**
         * Each resource is wrapped as is, with no filtering or transformation.
         */
        override suspend fun emit(value: Resource<HomecreenLocationForecastsDto>) {
            collector.emit(
                AvailableResource(
                    availableResource = value,
                    availableState = plzInfos
                )
            )
        }

    }
}
