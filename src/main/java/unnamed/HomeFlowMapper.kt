/*
 * A cold flow: each collect wraps the downstream collector in a LocationSpecCollector and collects
 * the source again through it.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class HomeFlowMapper(
    private val source: Flow<Resource<List<BlogPost>>>
) : Flow<LocationSpec> {
    override suspend fun collect(collector: FlowCollector<LocationSpec>) {
        source.collect(LocationSpecCollector(collector))
    }
}
