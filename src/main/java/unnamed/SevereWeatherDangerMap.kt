/*
 * A danger card for severe weather. It covers WarnTypes.all, takes the overview's severe-weather
 * GeoJSON as its warning text, and opens a weather danger map whose URL StringFormatter builds
 * from a resource, a prefix and the .json suffix.
 */
package unnamed

import ch.admin.meteoswiss.app.Fragment
import ch.admin.meteoswiss.v3.MainActivity
import ch.admin.meteoswiss.v3.dangers.DangersMapRegionsBaseFragment
import ch.admin.meteoswiss.v3.dangers.DangersMapWeatherFragment
import ch.admin.meteoswiss.v3.home.model.WarningOverviewDto

class SevereWeatherDangerMap : DangerCard() {

    override fun getDangerTypes() = dangerTypes

    override fun getWarningText(warningOverview: WarningOverviewDto) = warningOverview.geojsonSevereWeather

    override fun createFragment(mainActivity: MainActivity): Fragment {
        val url = StringFormatter.format(mainActivity, 2131887200, StringBuilder("https://app-static.weather-service.example/v1/warnings/v5/severe_weather_"), ".json")
        val fragment = DangersMapWeatherFragment()
        // The new fragment is passed in here, and that same instance is returned; the result of
        // newInstance is not used.
        DangersMapRegionsBaseFragment.newInstance(fragment, url, dangerTypes, null, null)
        return fragment
    }

    companion object {
        @JvmField
        val dangerTypes = WarnTypes.all
    }
}
