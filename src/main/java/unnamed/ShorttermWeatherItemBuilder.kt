/*
 * Builds the short-term weather item for a location choice, returning null when there is no input
 * or no selection was made.
 */
package unnamed

import unnamed.HomeViewModel.AvailableResource
import unnamed.HomeViewModel.LocationSelection
import unnamed.HomeViewModel.LocationSelection.CoordinateSelection
import unnamed.HomeViewModel.LocationSelection.NoSelection

class ShorttermWeatherItemBuilder {
    suspend operator fun invoke(
        availableResource: AvailableResource<Any?, LocationSelection?>?,
        title: String,
    ): ShorttermWeatherItem? {
        return availableResource?.run {
            when (data) {
                NoSelection -> null
                else -> {
                    // A null data fails this cast, and a selection lacking plzInfo or measurement
                    // ends in an IllegalArgumentException saying "Required value was null.".
                    val locationSelection = data as LocationSelection
                    // The last flag is true only for a CoordinateSelection.
                    ShorttermWeatherItem(
                        resource,
                        locationSelection.plzInfo ?: requireNotNull(null) { "Required value was null." },
                        title,
                        (locationSelection.measurement ?: requireNotNull(null) { "Required value was null." })
                            .temperature?.toFloat(),
                        data is CoordinateSelection,
                    )
                }
            }
        }
    }
}
