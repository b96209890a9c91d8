/*
 * Picks the location for the short-term forecast. It returns NoSelection when current location is
 * off. Otherwise it builds a coordinate selection from the given measurement or, lacking one, a
 * selection at the position PlzLocator resolves for the postal code in the view model's language.
 */
package unnamed

import ch.admin.meteoswiss.shared.general.CoordinateHelper
import ch.admin.meteoswiss.shared.homescreen.PlzInfo
import unnamed.HomeViewModel.LocationSelection
import unnamed.HomeViewModel.LocationSelection.CoordinateSelection
import unnamed.HomeViewModel.LocationSelection.NoSelection
import unnamed.HomeViewModel.LocationSelection.PlzSelection

class ShorttermLocationSpec(
    private val viewModel: HomeViewModel
) {
    suspend operator fun invoke(
        plzInfo: PlzInfo,
        coordinates: StationMeasurement?,
        currentLocationActive: Boolean,
    ): LocationSelection? = when {
        currentLocationActive ->
            coordinates
                ?.let {
                    val ch1903Pair = CoordinateHelper.getPositionCh1903FromWgs84(it.coordinates.lat, it.coordinates.lon)
                    // snap each CH1903 coordinate to the centre of its kilometre cell
                    val (x, y) =
                        ch1903Pair.map { value ->
                            val intValue = value.toInt()
                            // For example, 600123.7 becomes 600123, then 600000, then 600500;
                            // integer division truncates toward zero.
                            intValue / 1000 * 1000 + 500
                        }
                    // The second converted value is passed before the first. The fallback below
                    // runs only when coordinates is null, since this branch never yields null.
                    CoordinateSelection(plzInfo, it, y, x)
                }
                ?: PlzLocator
                    .resolve(viewModel.language(), plzInfo.plz)
                    .run {
                        PlzSelection(
                            plzInfo,
                            StationMeasurement(
                                GeoPoint(lat, lon),
                                null,
                            ),
                        )
                    }

        else -> NoSelection
    }
}
