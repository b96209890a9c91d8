/*
 * Converts each emitted reports list into active type colors for the downstream collector, reading
 * the view model's overview and active time range as snapshots at the moment of emission.
 */
package unnamed

import ch.admin.meteoswiss.shared.map.CrowdsourcingMeldung
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class ActiveTypesFlowCollector(
    private val downstream: FlowCollector<List<ActiveTypeColor>>,
    private val vm: CrowdsourcingViewModel,
) : FlowCollector<List<CrowdsourcingMeldung>?> {

    override suspend fun emit(value: List<CrowdsourcingMeldung>?) {
        val overview = vm.overview.value
        val timeRange = vm.activeTimeRange.value
        // A null list or a not yet loaded overview still emits, as an empty list, so downstream
        // never keeps stale colors.
        val newValue = if (value == null || overview == null) {
            emptyList<ActiveTypeColor>()
        } else {
            // The color computation runs on the Default dispatcher, keeping it off the collector's
            // context.
            withContext(Dispatchers.Default) {
                activeTypeColors(overview.highestSeverities, value, timeRange.start, timeRange.end)
            }
        }
        downstream.emit(newValue)
    }
}
