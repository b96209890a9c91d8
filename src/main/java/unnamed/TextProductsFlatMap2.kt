/*
 * Builds a state flow from a request keyed by the language and forwards every value into the
 * collector.
 */
package unnamed

import ch.admin.meteoswiss.v3.common.storage.model.TextProductsLanguage
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * Emits the text products for the given language
 */
class TextProductsFlatMap2(val homeViewModel: HomeViewModel) {
    suspend operator fun invoke(flowCollector: FlowCollector<Resource<TextProducts>>, textProductsLanguage: TextProductsLanguage) {
        // Only the language's key is passed on, not the language object itself.
        val reportFlow =
            HttpCacheUtils.newStateFlow(
                BlogHomescreenContinuation(homeViewModel.backendServices, textProductsLanguage.key, null),
            )
        flowCollector.emitAll(reportFlow)
    }
}
