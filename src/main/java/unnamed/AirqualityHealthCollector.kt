/*
 * Re-emits each value from an upstream flow to a downstream collector, keeping the incoming
 * resource but replacing its data with the data of the resource fixed at construction.
 */
package unnamed

import android.graphics.Bitmap
import ch.admin.meteoswiss.v3.home.model.HealthOverviewDto
import kotlinx.coroutines.flow.FlowCollector
import unnamed.HomeViewModel.AvailableResource

class AirqualityHealthCollector(
    private val collector: FlowCollector<AvailableResource<Bitmap, HealthOverviewDto>>,
    private val resource: Resource<HealthOverviewDto>,
) : FlowCollector<AvailableResource<Bitmap, Any?>> {
    override suspend fun emit(value: AvailableResource<Bitmap, Any?>) {
        collector.emit(AvailableResource(value.resource, resource.data))
    }
}
