/*
 * Maps an optional postal code to a forecast resource flow and emits all of that flow into the
 * collector.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal class PlzForecastFlatMap2(
    private val backendServices: BackendServices
) {

    suspend operator fun invoke(collector: FlowCollector<Resource<HomecreenSingleLocationForecastModel>?>, value: String?) {
        val kek: Flow<Resource<HomecreenSingleLocationForecastModel>?> = if (value != null) {
            HttpCacheUtils.newStateFlow(PlzForecastFetcher(backendServices, value))
        } else {
            // Without a postal code nothing is fetched, and the collector only sees a loading
            // resource.
            StaticStateFlow(Resource.ResourceLoading)
        }


        return collector.emitAll(kek)
    }

}
