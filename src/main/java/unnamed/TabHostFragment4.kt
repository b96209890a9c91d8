/*
 * Hosts four icon-and-text tabs that share one toolbar and one fragment container. tabLayout.setup
 * receives the child fragment manager and the container id, and each tab's target lambda builds
 * that tab's fragment. When a tab is enabled, its onEnabledUpdate callback sets the toolbar title.
 * The first tab also sets a subtitle and hides the locations menu item, which shows again whenever
 * that tab is disabled. The first tab is selected only on a fresh creation where skipInitialTab is
 * false.
 */
package unnamed

import android.os.Bundle
import android.view.View
import ch.admin.meteoswiss.v3.common.view.tablayout.TabLayout

class TabHostFragment4 : BindingFragment<TabbedScreenBinding>(TabbedScreenBinding::inflate) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = binding.run {
        // Gives the toolbar a title before any tab is enabled.
        toolbar.setTitle(getString(R.string.bottomnav_title_home))
        // Tabs are indexed in the order passed here, so the selectTab(0) below picks the first
        // one.
        tabLayout.setup(
            childFragmentManager,
            fragmentContainer.id,
            TabLayout.Tab.IconTextTab(
                iconResId = R.drawable.ic_bottomnav_home,
                textResId = R.string.bottomnav_alt_title_home,
                target = { MainFragment() },
                onEnabledUpdate = { enabled ->
                    toolbar.menu.findItem(R.id.action_locations).isVisible = !enabled
                    if (enabled) toolbar.setTitle(R.string.bottomnav_title_home)
                    if (enabled) toolbar.subtitle = getString(R.string.home_location)
                }
            ),
            TabLayout.Tab.IconTextTab(
                iconResId = 2131231260,
                textResId = R.string.bottomnav_alt_title_home_terrest,
                target = { TabHostFragment3() },
                onEnabledUpdate = { enabled -> if (enabled) toolbar.setTitle(R.string.bottomnav_title_home_terrest) }
            ),
            TabLayout.Tab.IconTextTab(
                iconResId = 2131231255,
                textResId = R.string.bottomnav_alt_title_home_satellite,
                target = { SatelliteFragment4() },
                onEnabledUpdate = { enabled -> if (enabled) toolbar.setTitle(R.string.bottomnav_title_home_satellite) }
            ),
            TabLayout.Tab.IconTextTab(
                iconResId = R.drawable.ic_bottomnav_forecast,
                textResId = R.string.bottomnav_alt_title_forecast_overview,
                target = { ForecastFragment4() },
                onEnabledUpdate = { enabled -> if (enabled) toolbar.setTitle(R.string.bottomnav_title_forecast_overview) }
            ),
        )

        // select first tab if not restored from saved instance and not opted out for other initial tab
        if (savedInstanceState == null && !skipInitialTab) tabLayout.selectTab(0)
    }
}
