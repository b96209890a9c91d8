/*
 * Builds a two-tab screen on a TabbedScreenBinding and sets the toolbar title from a string
 * resource. Each tab is described by its label, a fragment factory and a creation callback. The
 * tabs are registered with the tab layout, which uses the child fragment manager and the binding's
 * fragment container. The first tab is selected only when the screen is created fresh.
 */
package unnamed

import android.os.Bundle
import android.view.View
import ch.admin.meteoswiss.v3.common.view.tablayout.TabLayout

class TabHostFragment3 : BindingFragment<TabbedScreenBinding>(TabbedScreenBinding::inflate) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val title = getString(2131886659)
        val binding = binding as TabbedScreenBinding

        binding.toolbar.title = title

        val tabLayout: TabLayout = binding.tabLayout

        val tab1 = TabLayout.Tab.TextResTab(
            textRes = 2131886642,
            fragmentProvider = TabHostFirstTabFactory(),
            callbackProvider = ResultCallback3(0, binding, this)
        )

        val tab2 = TabLayout.Tab.TextResTab(
            textRes = 2131886536,
            fragmentProvider = ScreenFactory(1) as () -> androidx.fragment.app.Fragment,
            callbackProvider = TabHostSecondTabCreatedCallback(binding, this)
        )

        val containerId = binding.fragmentContainer.id
        tabLayout.setup(
            childFragmentManager,
            containerId,
            tab1,
            tab2
        )

        // This runs only on first creation, so on a restore the existing selection is left as it
        // is.
        if (savedInstanceState == null && !isRestored) {
            tabLayout.selectTab(0)
        }
    }
}
