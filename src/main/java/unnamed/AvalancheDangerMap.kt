/*
 * A danger card whose type list holds only 8; it reads the avalanche GeoJSON field of the warning
 * overview and opens an avalanche regions map.
 */
package unnamed

import ch.admin.meteoswiss.app.Fragment
import ch.admin.meteoswiss.v3.MainActivity
import ch.admin.meteoswiss.v3.dangers.DangersMapAvalancheFragment
import ch.admin.meteoswiss.v3.dangers.DangersMapRegionsBaseFragment
import ch.admin.meteoswiss.v3.home.model.WarningOverviewDto

class AvalancheDangerMap : DangerCard() {

    override fun getDangerTypes() = dangerTypes

    override fun getWarningText(warningOverview: WarningOverviewDto) = warningOverview.geojsonAvalanches

    override fun createFragment(mainActivity: MainActivity): Fragment {
        val url = StringFormatter.format(mainActivity, 2131887200, StringBuilder("https://app-static.weather-service.example/v1/warnings/v5/avalanches_"), ".json")
        val fragment = DangersMapAvalancheFragment()
        // The result of newInstance is dropped, and the fragment made above is what this method
        // returns.
        DangersMapRegionsBaseFragment.newInstance(fragment, url, dangerTypes, null, null)
        return fragment
    }

    companion object {
        /**
         * JvmField exposes the list to Java callers as a static field.
         */
        @JvmField
        val dangerTypes = arrayListOf(8)
    }
}
