/*
 * Builds one forecast list item per location in the pair's second part, deriving each result from
 * the pair's first part.
 */
package unnamed

import ch.admin.meteoswiss.shared.homescreen.PlzInfo

/**
 * Builds a [LocationForecastItem] for each [PlzInfo] together with its forecast result
 */
class LocationForecastItemsMapper {
    operator fun invoke(it: HomeViewModel.AvailableResource, forecastPointList: ArrayList<ForecastPoint>) = it.second.mapIndexed { index, location ->
        val cachedResultProvider = it.first.map(LastPlzForecastCallable(location, forecastPointList))

        // Each item's index is its position in the location list, starting at 0.
        LocationForecastItem(
            location,
            cachedResultProvider,
            index,
            false,
            true,
        )
    }
}
