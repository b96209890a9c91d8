/*
 * Maps each upstream resource to a downstream flow and forwards all of its values to the
 * collector, suspending until that flow completes.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

class FlatMapLatestCombineLoop(
    private val homeViewModel: HomeViewModel,
    private val transform: (Any?) -> Any?,
) {

    suspend fun collectUpstream(
        collector: FlowCollector<Any?>,
        upstreamValue: Resource<*>,
    ) {
        val downstream: Flow<Any?> = when (upstreamValue) {
            is Resource.ResourceLoading -> {
                // Loading and error states are passed on unchanged as a single emission.
                flowOf(upstreamValue)
            }
            is Resource.ResourceError -> {
                flowOf(upstreamValue)
            }
            is Resource.ResourceSuccess -> {
                // The transformed data must be a String, or this cast throws.
                val uid = transform(upstreamValue.data) as String
                homeViewModel.backendServices.createFlow(uid)
            }

            else -> {
                throw NoWhenBranchMatchedException()
            }
        }

        collector.emitAll(downstream)
    }

}
