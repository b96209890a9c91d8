/*
 * Builds the main tabbed screen: a toolbar with the app name and a menu subtitle, and three tabs
 * whose fragments are placed in fragmentContainer through the child fragment manager.
 */
package unnamed

import android.os.Bundle
import android.view.View
import ch.admin.meteoswiss.v3.common.view.tablayout.TabLayout

class MainTabsFragment : BindingFragment<TabbedScreenBinding>(TabbedScreenBinding::inflate) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding!!) {
            toolbar.title = getString(R.string.app_name)
            // This trailing separator stays until one of the tab lambdas below writes the full
            // subtitle.
            toolbar.subTitle = getString(R.string.menu) + ", "

            tabLayout.setup(
                childFragmentManager, fragmentContainer.id,
                TabLayout.Tab.TextResTab(R.string.observations, ::ObservationsFragment, {
                    toolbar.subTitle = getString(R.string.menu) + ", " + getString(R.string.observations)
                }),
                TabLayout.Tab.TextResTab(R.string.title_forecasts, ::ForecastFragment, {
                    toolbar.subTitle = getString(R.string.menu) + ", " + getString(R.string.title_forecasts)
                }),
                TabLayout.Tab.TextResTab(R.string.menu_genevahistory, ::GenevaHistoryFragment, {
                    toolbar.subTitle = getString(R.string.menu) + ", " + getString(R.string.menu_genevahistory)
                })
            )
            // Tab 0 is selected only when there is no saved state and isRestored is false, so a
            // recreated screen is not forced back to the first tab.
            if (savedInstanceState == null && !isRestored) {
                tabLayout.selectTab(0)
            }
        }
    }
}
