/*
 * Converts search forecast locations to PlzInfo values, using each location id's string form as
 * the plz code.
 */
package unnamed

import ch.admin.meteoswiss.shared.homescreen.PlzInfo
import ch.admin.meteoswiss.v3.search.model.ForecastLocation

/**
 * Converts each [ForecastLocation] to a [PlzInfo]
 */
class StaticForecastLocationsMapper {
    operator fun invoke(locations: List<ForecastLocation>) = locations.map { PlzInfo(it.locationId.toString(), it.name) }
}
