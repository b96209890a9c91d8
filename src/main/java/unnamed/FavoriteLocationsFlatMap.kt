/*
 * Picks a location source by a flag and forwards every value it emits into the given collector.
 */
package unnamed

import ch.admin.meteoswiss.shared.homescreen.PlzInfo
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * Emits the favorite locations while [showFavorites] is set, otherwise null
 */
class FavoriteLocationsFlatMap(val homeViewModel: HomeViewModel) {
    suspend operator fun invoke(flowCollector: FlowCollector<List<PlzInfo>?>, showFavorites: Boolean) {
        val favoriteLocations =
            if (showFavorites) {
                homeViewModel.locationsRepository.value.stateFlow
            } else {
                // With the flag off, the repository is not read; a flow built from null is
                // forwarded instead.
                StaticStateFlow(null)
            }
        flowCollector.emitAll(favoriteLocations)
    }
}
