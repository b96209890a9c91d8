/*
 * Builds the climate-monitor screen as three icon-and-text tabs in a shared tab layout. Each tab
 * pairs a ClimateTabFactory, given the tab's index, with a callback object that receives this
 * fragment and the binding. The tab layout places tab content in fragmentContainer through the
 * child fragment manager. The starting tab is chosen only on a fresh creation.
 */
package ch.admin.meteoswiss

import android.os.Bundle
import android.view.View

import ch.admin.meteoswiss.v3.common.view.tablayout.TabLayout

import unnamed.TabbedScreenBinding
import unnamed.ScreenId
import unnamed.SurveyEvents
import unnamed.ViewBindingFragment
import unnamed.ClimateInfoAction
import unnamed.ClimateSunshineAction
import unnamed.ClimateTabFactory

class KlimamonitorTabsFragment :
    ViewBindingFragment<TabbedScreenBinding>(TabbedScreenBinding::inflate) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // This runs on every view creation, so returning from the back stack or rotating records
        // the navigation again.
        SurveyEvents.trackNavigation(ScreenId.KLIMAMONITORKARTEN)
        with(binding) {
            toolbar.title = getString(R.string.plans_title_situationsbulletin_klimamonitor)
            val tabLayout = tabLayout
            val childFragmentManager = childFragmentManager
            val id = fragmentContainer.id
            // The first two tabs share ClimateInfoAction and differ only in the string passed to
            // it; the third uses ClimateSunshineAction.
            val tab0 = TabLayout.Tab.IconTextTab(
                iconRes = R.drawable.ic_map_covid19,
                textRes = R.string.plans_item_current_map_title,
                fragmentProvider = ClimateTabFactory(0),
                callbackProvider = ClimateInfoAction(this@KlimamonitorTabsFragment, this@with, "ClimateTemperature")
            )
            val tab1 = TabLayout.Tab.IconTextTab(
                iconRes = R.drawable.ic_plan_klimahudels,
                textRes = R.string.plans_item_plan_title,
                fragmentProvider = ClimateTabFactory(1),
                callbackProvider = ClimateInfoAction(this@KlimamonitorTabsFragment, this@with, "ClimatePrecipitation")
            )
            val tab2 = TabLayout.Tab.IconTextTab(
                iconRes = R.drawable.ic_profile_klimamonitorkarte,
                textRes = R.string.plans_item_plan_klimamonitorkarte_title,
                fragmentProvider = ClimateTabFactory(2),
                callbackProvider = ClimateSunshineAction(this@KlimamonitorTabsFragment, this@with) as () -> Unit
            )
            tabLayout.setup(
                childFragmentManager,
                id,
                tab0, tab1, tab2
            )
            // On restore the tab layout keeps its earlier tab, so the argument is read only on
            // first creation; a missing bundle or key gives tab 0, and ARG_PARAM = 2 opens the
            // third tab.
            if (savedInstanceState == null && !isRestored) {
                tabLayout.selectTab(arguments?.getInt(ARG_PARAM, 0) ?: 0)
            }
        }
    }

    companion object {
        const val ARG_PARAM = "ARG_PARAM"
    }
}
