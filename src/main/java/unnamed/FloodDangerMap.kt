/*
 * A danger card for floods. It supplies the flood danger types, the overview's flood warning text,
 * and a single-map fragment that loads a JSON URL built from a string resource.
 */
package unnamed

import ch.admin.meteoswiss.app.Fragment
import ch.admin.meteoswiss.v3.MainActivity
import ch.admin.meteoswiss.v3.dangers.DangersMapSingleFragment
import ch.admin.meteoswiss.v3.home.model.WarningOverviewDto

class FloodDangerMap : DangerCard() {

    override fun getDangerTypes() = dangerTypes

    override fun getWarningText(warningOverview: WarningOverviewDto) = warningOverview.geojsonFloods

    override fun createFragment(mainActivity: MainActivity): Fragment {
        // StringFormatter builds the URL from the string resource, the base prefix and the ".json"
        // suffix.
        val url = StringFormatter.format(mainActivity, 2131887200, StringBuilder("https://app-static.weather-service.example/v1/warnings/v5/floods_"), ".json")
        return DangersMapSingleFragment.newInstance(url, dangerTypes, null)
    }

    companion object {
        @JvmField
        val dangerTypes = arrayListOf(11)
    }
}
