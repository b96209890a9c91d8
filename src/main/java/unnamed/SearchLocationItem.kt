package unnamed

import ch.admin.meteoswiss.v3.search.model.ForecastLocation
import ch.admin.meteoswiss.v3.search.model.WeatherStation

/** One found forecast location: a postcode or a mountain. */
data class SearchLocationItem(val location: ForecastLocation) : SearchResultItem()

/** One found weather station. */
data class SearchStationItem(val station: WeatherStation) : SearchResultItem()
