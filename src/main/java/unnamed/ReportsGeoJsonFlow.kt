/*
 * A cold flow that collects its crowdsourcing source through ReportsGeoJsonCollector on each
 * collect, so every overview resource arrives downstream as an AirqualityUpdate carrying its
 * GeoJSON.
 */
package unnamed

import ch.admin.meteoswiss.shared.map.CrowdsourcingOverview
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import unnamed.HomeViewModel.AirqualityUpdate

class ReportsGeoJsonFlow(
    private val source: Flow<Resource<CrowdsourcingOverview>>,
    private val viewModel: HomeViewModel,
) : Flow<AirqualityUpdate> {
    override suspend fun collect(collector: FlowCollector<AirqualityUpdate>) {
        source.collect(ReportsGeoJsonCollector(collector, viewModel))
    }
}
