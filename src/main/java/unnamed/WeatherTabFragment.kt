/*
 * Sets up the weather-report screen once its view exists. It records a navigation event, titles
 * the toolbar, and builds one icon-and-text tab per forecast region plus a final general-report
 * tab. These tabs go to the tab layout along with a selection listener. The initial tab is picked
 * only when savedInstanceState is null.
 */
package unnamed

import android.os.Bundle
import android.preference.PreferenceManager
import android.view.View
import ch.admin.meteoswiss.R
import ch.admin.meteoswiss.v3.common.view.tablayout.TabLayout
import ch.admin.meteoswiss.widget.textforecast.model.TextForecastRegion

class WeatherTabFragment : BindingFragment<TabbedScreenBinding>(TabbedScreenBinding::inflate) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        SurveyEvents.trackNavigation(ScreenId.WETTERBERICHT_HOMESCREEN_CLICK)
        binding.tabLayout.let { layout ->
            binding.toolbar.title = getString(R.string.menu_item_wetterbericht)
            // Tab order follows the order of TextForecastRegion entries, and the general-report
            // tab always comes last.
            val forecastTabs = TextForecastRegion.entries.map { region ->
                TabLayout.Tab.IconTextTab(
                    region.tabIconRes,
                    region.titleRes,
                    ListBuilder(region),
                    RegionTabFactory(
                        binding,
                        this,
                        region
                    )
                )
            } + TabLayout.Tab.IconTextTab(
                2131231244,
                R.string.tab_title_prognoseinfo,
                GeneralReportTabFactory(),
                CallableTask2(1, binding, this)
            )
            layout.populate(childFragmentManager, binding.fragmentContainer.id, forecastTabs)
            layout.tabLayout.addOnTabSelectedListener(WeatherReportTabListener(this))
            if (savedInstanceState == null) {
                // Bundle.getInt yields 0 for a missing key, so the stored preference is read only
                // when there are no arguments at all.
                val tab = arguments?.getInt("initial_tab")
                    ?: PreferenceManager.getDefaultSharedPreferences(context).getInt(
                        "weatherreporttab",
                        0
                    )
                // An index at or beyond the tab count falls back to the first tab, e.g. a stored 7
                // with five tabs selects tab 0.
                layout.selectTab(if (tab < forecastTabs.size) tab else 0)
            }
        }
    }
}
