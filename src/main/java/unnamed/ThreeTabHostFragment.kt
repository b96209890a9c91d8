/*
 * Builds a three-tab screen on a TabbedScreenBinding and sets the toolbar title from a string
 * resource. Each tab pairs a label with a fragment factory and a creation callback, and each
 * callback receives this fragment, the binding and the title. The tabs are registered with the tab
 * layout through the child fragment manager and the binding's fragment container. The first tab is
 * selected only on a fresh creation.
 */
package unnamed

import android.os.Bundle
import android.view.View
import ch.admin.meteoswiss.v3.common.view.tablayout.TabLayout

class ThreeTabHostFragment : BindingFragment<TabbedScreenBinding>(TabbedScreenBinding::inflate) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val title = getString(2131886658)
        val binding = binding as TabbedScreenBinding

        binding.toolbar.title = title

        val tabLayout = binding.tabLayout

        val tab1 = TabLayout.Tab.TextResTab(
            2131886649,
            ThreeTabFirstFragmentFactory(0, this),
            ThreeTabFirstTabCreatedCallback(this, binding, title)
        )

        val tab2 = TabLayout.Tab.TextResTab(
            2131886654,
            // a Java Function0 without type argument: its kind 0 makes a fragment
            @Suppress("UNCHECKED_CAST") (WeatherForecastSource(0, this) as () -> androidx.fragment.app.Fragment),
            ThreeTabSecondTabCreatedCallback(this, binding, title)
        )

        val tab3 = TabLayout.Tab.TextResTab(
            2131886635,
            ThreeTabThirdFragmentFactory(0, this),
            ThreeTabThirdTabCreatedCallback(this, binding, title)
        )

        val containerId = binding.fragmentContainer.id

        // Tabs are passed in display order, so index 0 below refers to tab1.
        tabLayout.setup(
            childFragmentManager,
            containerId,
            tab1,
            tab2,
            tab3
        )

        // This runs only on first creation, so on a restore the existing selection is kept.
        if (savedInstanceState == null && !isRestored) {
            tabLayout.selectTab(0)
        }
    }
}
