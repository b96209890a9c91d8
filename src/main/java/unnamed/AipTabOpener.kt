package unnamed

import androidx.fragment.app.Fragment
import ch.admin.meteoswiss.flugwetter.FlugwetterTextForecastWebFragment

/**
 * Builds the AIP tab of MetarTafFragment: the airport's AIP page, shown as the built web page of
 * the text forecasts. Like the METAR tab's URL, the id is put in as given.
 */
class AipTabOpener(private val fragment: MetarTafFragment, private val airportId: String?) : () -> Fragment {
    override fun invoke(): Fragment = FlugwetterTextForecastWebFragment.newInstance(
        "https://static.weatherapp.example/v1/metartaf/{AIRPORT_ID}/aip.html".replace("{AIRPORT_ID}", airportId.toString())
    )
}
