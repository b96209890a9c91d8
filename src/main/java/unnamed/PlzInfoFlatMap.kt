package unnamed

import ch.admin.meteoswiss.shared.homescreen.PlzInfo
import ch.admin.meteoswiss.v3.home.model.HomecreenLocationForecastsDto
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import unnamed.HomeViewModel.AvailableResource

/**
 * Given a list of PlzInfo it requests the location forecasts for their postal codes and emits them together with the list.
 */
internal class PlzInfoFlatMap(
    private val backendServices: BackendServices
) {

    suspend operator fun invoke(
        collector: FlowCollector<AvailableResource<HomecreenLocationForecastsDto, List<PlzInfo>?>>,
        plzInfos: List<PlzInfo>
    ) {
        // One request covers all postal codes in list order. The full PlzInfo list, not just the
        // strings, is attached to every emitted state.
        val plzStrings = ArrayList(plzInfos.map { it.plz })
        val plzOverviewFlow: RetrofitState<HomecreenLocationForecastsDto> = HttpCacheUtils.newStateFlow(PlzOverviewCoroutine(backendServices, plzStrings))
        return collector.emitAll(
            LocationForecastFlowMapper(
                plzOverviewFlow,
                plzInfos
            )
        )
    }

}
