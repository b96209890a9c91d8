/*
 * Shows today's sunrise and sunset for one airport. ScreenOpener builds the fragment with the
 * airport's id and name as arguments. The loader fetches the METAR overview, and onDataReady finds
 * the airport by its code. It then computes rise and set at that airport's coordinates in Swiss
 * local time and writes both into the sun_times text.
 */
package unnamed

import android.os.Bundle
import androidx.fragment.app.Fragment
import ch.admin.meteoswiss.R
import ch.admin.meteoswiss.net.ScheduledLoaderFragment
import ch.admin.meteoswiss.net.model.MetarHomeScreen
import kotlinx.datetime.Clock
import kotlinx.datetime.LocalTime
import kotlinx.datetime.toLocalDateTime

/**
 * The sun-times tab of MetarTafFragment: today's sunrise and sunset at the airport, whose place is
 * taken from the METAR overview, from the built solar calculations (Swiss time).
 */
class SunTimesFragment : ScheduledLoaderFragment<MetarHomeScreen>() {

    class ScreenOpener(private val airportId: String?, private val airportName: String?) : () -> Fragment {
        override fun invoke(): Fragment = SunTimesFragment().apply {
            arguments = Bundle().apply {
                putString(MetarTafFragment.ARGUMENT_AIRPORT_ID, airportId)
                putString(MetarTafFragment.ARGUMENT_AIRPORT_NAME, airportName)
            }
        }
    }

    override fun onGetFragmentLayout() = R.layout.fragment_sun_times

    override fun createRequest(): CachedFileLoader2<MetarHomeScreen> = CachedFileLoader(
        UrlRequest("https://app-prod-static.aviation-weather.example/v1/metartaf/metar_overview.json"),
        MetarHomeScreen::class.java
    )

    override fun onDataReady(data: MetarHomeScreen) {
        val airportId = requireArguments().getString(MetarTafFragment.ARGUMENT_AIRPORT_ID)
        // If no entry's code equals the argument's id, the method returns and leaves the text
        // unchanged.
        val airport = data.overview.firstOrNull { it.code == airportId } ?: return
        val timeZone = SunCalculator.TIME_ZONE
        val today = Clock.System.now().toLocalDateTime(timeZone).date
        // The elevation passed here is 0.0.
        val sun = SolarCalculations.riseAndSet(
            GeoPoint(airport.lat.toDouble(), airport.lon.toDouble()), 0.0, today, timeZone
        )
        findTextViewById(R.id.sun_times).text =
            getString(R.string.airport_sun_times, airport.name, clock(sun.sunrise), clock(sun.sunset))
    }

    /**
     * A null time shows as a dash; otherwise the hour and minute are zero-padded, so 7:05 gives
     * "07:05".
     */
    private fun clock(time: LocalTime?) = time?.let { "%02d:%02d".format(it.hour, it.minute) } ?: "–"
}
