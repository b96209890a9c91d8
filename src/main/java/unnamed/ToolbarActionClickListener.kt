package unnamed

import ch.admin.meteoswiss.shared.map.FavoriteWeatherstation
import ch.admin.meteoswiss.v3.search.model.WeatherStation

/** The favourite action of the weather station screen: adds the station to the user's stations. */
class ToolbarActionClickListener(private val fragment: WeatherstationFragment) : () -> Unit {
    override fun invoke() {
        val station = FavoriteWeatherstation(fragment.stationNameProvider.value, fragment.stationId, fragment.stationInfo.height, "")
        UserPreferences.getInstance(fragment.requireContext()).addWeatherStation(WeatherStation(station))
    }
}
