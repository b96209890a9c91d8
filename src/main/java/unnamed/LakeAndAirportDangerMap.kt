/*
 * A danger card whose title, warning text and highest level come from the lake and airport fields
 * of the warning overview, opening DangersMapLakesAirportsFragment.
 */
package unnamed

import android.content.res.Resources
import ch.admin.meteoswiss.R
import ch.admin.meteoswiss.app.Fragment
import ch.admin.meteoswiss.v3.MainActivity
import ch.admin.meteoswiss.v3.dangers.DangersMapLakesAirportsFragment
import ch.admin.meteoswiss.v3.home.model.WarningOverviewDto

/** Lakes and airports: its map fragment loads its own data (tab 1 lakes, 2 airports). */
class LakeAndAirportDangerMap : DangerCard() {

    override fun getDangerTypes() = dangerTypes

    override fun getWarningText(warningOverview: WarningOverviewDto) = warningOverview.geojsonLakesAndAirports

    override fun createFragment(mainActivity: MainActivity): Fragment = DangersMapLakesAirportsFragment()

    override fun getTitle(resources: Resources): String = resources.getString(R.string.warning_home_lakes_airports)

    /**
     * One card covers both region kinds, so it shows the higher level: lake 2 and airport 3 give
     * 3.
     */
    override fun getMaxLevel(warningOverview: WarningOverviewDto) = maxOf(warningOverview.maxLevelLake, warningOverview.maxLevelAirport)

    companion object {
        // @JvmField exposes the list to Java as a static field; it starts empty.
        @JvmField
        val dangerTypes = arrayListOf<Int>()
    }
}
