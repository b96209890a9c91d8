/*
 * Reads the serialized search result back as either a forecast location or a weather station; a
 * missing value, or a value of the other type, gives null through the safe cast.
 */
package unnamed

import android.os.Bundle
import ch.admin.meteoswiss.v3.search.model.ForecastLocation
import ch.admin.meteoswiss.v3.search.model.WeatherStation

// The location that a search result bundle carries (LocationSearchFragment.RESULT_KEY_LOCATION).

@Suppress("DEPRECATION")
fun Bundle.getForecastLocation(): ForecastLocation? = getSerializable(LocationSearchFragment.RESULT_KEY_LOCATION) as? ForecastLocation

@Suppress("DEPRECATION")
fun Bundle.getWeatherStation(): WeatherStation? = getSerializable(LocationSearchFragment.RESULT_KEY_LOCATION) as? WeatherStation
