/*
 * Two fragments each build a tabbed screen. Each sets the toolbar title and subtitle, then gives
 * the tab layout the child fragment manager, the container id and a list of tabs. Every tab pairs
 * a label with fragment content and a handler that receives the binding, the fragment and the
 * subtitle text. Only a fresh start selects the first tab.
 */
package unnamed

import android.os.Bundle
import android.view.View
import ch.admin.meteoswiss.R
import ch.admin.meteoswiss.v3.common.view.V3Toolbar
import ch.admin.meteoswiss.v3.common.view.tablayout.TabLayout

class TabHostFragment : BindingFragment<TabbedScreenBinding>(TabbedScreenBinding::inflate) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The subtitle passed to all three tab listeners, ending in a comma and a space.
        val subtitle = getString(R.string.simple_forecast_platform_description) + ", "
        binding.toolbar.apply {
            setTitle(getString(R.string.simple_forecast_platform_tab))
            setSubTitle(getString(R.string.simple_forecast_platform_description) + ", ")
        }
        binding.tabLayout.setup(
            childFragmentManager,
            binding.fragmentContainer.id,
            TabLayout.Tab.TextResTab(
                R.string.blit_forecast,
                FactoryProvider { TabMeteoFragment() },
                FirstTabListener(binding, this@TabHostFragment, subtitle)
            ),
            TabLayout.Tab.TextResTab(
                R.string.weather_warnings,
                SecondFragmentFactory(),
                SecondTabListener(binding, this@TabHostFragment, subtitle)
            ),

            TabLayout.Tab.TextResTab(
                R.string.lightning_forecast,
                LlswcEuropeFragmentFactory(),
                ThirdTabListener(binding, this@TabHostFragment, subtitle)
            ),
        )

        // Selects the first tab only when there is no saved state and isRestored is false.
        if (savedInstanceState == null && !isRestored) {
            binding.tabLayout.selectTab(0)
        }
    }
}

class TabhostFragment : ViewBindingFragment<TabbedScreenBinding>(TabbedScreenBinding::inflate) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Both strings go to every tab content; the first also begins the toolbar subtitle.
        val stationName = getString(2131886639) + ", "
        val secondaryTitle = getString(2131886114)
        with(binding) {
            val tabLayout: TabLayout = this.tabLayout
            val toolbar: V3Toolbar = this.toolbar
            toolbar.setTitle(getString(2131886659))
            toolbar.setSubTitle(getString(2131886639) + ", ")
            // Adds a toolbar item whose action is an AnimationElement built with this fragment.
            toolbar.addItem(
                2131231024,
                AnimationElement("Emagramme", AnimationDefaults, this@TabhostFragment)
            )
            // Five tabs; only the last content also gets a trailing 0, and the icon helpers take 1
            // for the first two tabs and 0 or nothing for the rest.
            tabLayout.setup(
                childFragmentManager,
                fragmentContainer.id,
                TabLayout.Tab.TextResTab(2131886219, FirstTabIcon(1), FirstTabContent(this, this@TabhostFragment, stationName, secondaryTitle)),
                TabLayout.Tab.TextResTab(
                    textRes = 2131886291,
                    iconRes = SecondTabIcon(1),
                    tabFragment = SecondTabContent(this, this@TabhostFragment, stationName, secondaryTitle)
                ),
                TabLayout.Tab.TextResTab(2131886292, ThirdTabIcon(0), ThirdTabContent(this, this@TabhostFragment, stationName, secondaryTitle)),
                TabLayout.Tab.TextResTab(2131886287, FourthTabIcon(0), FourthTabContent(this, this@TabhostFragment, stationName, secondaryTitle)),
                TabLayout.Tab.TextResTab(2131886289, FifthTabIcon(), FifthTabContent(this, this@TabhostFragment, stationName, secondaryTitle, 0))
            )
            // Show the first tab when no state was restored and no selection was made yet
            if (savedInstanceState == null && !tabSelectionHandled) {
                tabLayout.selectTab(0)
            }
        }
    }

}
