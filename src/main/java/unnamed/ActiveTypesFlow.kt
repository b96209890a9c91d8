/*
 * Turns the reports state into a flow of active type colors: each collection subscribes to reports
 * through an ActiveTypesFlowCollector, which converts every emitted list for the downstream
 * collector.
 */
package unnamed

import ch.admin.meteoswiss.shared.map.CrowdsourcingMeldung
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

class ActiveTypesFlow(
    private val reports: MutableStateFlow<List<CrowdsourcingMeldung>?>,
    private val vm: CrowdsourcingViewModel,
) : Flow<List<ActiveTypeColor>> {
    override suspend fun collect(collector: FlowCollector<List<ActiveTypeColor>>) {
        reports.collect(ActiveTypesFlowCollector(downstream = collector, vm = vm))
    }
}
