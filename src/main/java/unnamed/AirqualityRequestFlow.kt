/*
 * A cold flow that collects its source again on each collect, through AirqualityHealthCollector,
 * so every value arrives paired with the health overview data fixed at construction.
 */
package unnamed

import android.graphics.Bitmap
import ch.admin.meteoswiss.v3.home.model.HealthOverviewDto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import unnamed.HomeViewModel.AvailableResource

class AirqualityRequestFlow(
    private val source: Flow<AvailableResource<Bitmap, Any?>>,
    private val resource: Resource<HealthOverviewDto>,
) : Flow<AvailableResource<Bitmap, HealthOverviewDto>> {
    override suspend fun collect(collector: FlowCollector<AvailableResource<Bitmap, HealthOverviewDto>>) {
        source.collect(AirqualityHealthCollector(collector, resource))
    }
}
