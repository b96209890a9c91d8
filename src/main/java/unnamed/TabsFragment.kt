/*
 * Shows a toolbar above a three-tab layout whose tab fragments go into fragmentContainer through
 * childFragmentManager. Each tab's callback sets the toolbar title to that tab's string, with the
 * same subtitle for all three. On a fresh start the first tab is selected.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ch.admin.meteoswiss.v3.common.view.tablayout.TabLayout

class TabsFragment : BindingFragment<TabbedScreenBinding>(TabsFragmentInflater) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Read once here, and all three tab callbacks use this value as the subtitle.
        val subTitle = getString(R.string.plzversion)
        binding.apply {
            // This title shows until a tab callback replaces it.
            toolbar.title = getString(R.string.powered_by_ch)

            // childFragmentManager makes the tab fragments children of this fragment, not of its
            // host.
            tabLayout.setup(
                fragmentManager = childFragmentManager,
                fragmentContainerId = fragmentContainer.id,
                TabLayout.Tab.IconTab(R.drawable.ic_hm_weather, R.string.first, FirstTabAction(0, this@TabsFragment)) {
                    toolbar.title = getString(R.string.first)
                    toolbar.subtitle = subTitle
                },
                TabLayout.Tab.IconTab(R.drawable.ic_hm_zoom, R.string.second, SecondTabAction(1, this@TabsFragment)) {
                    toolbar.title = getString(R.string.second)
                    toolbar.subtitle = subTitle
                },
                TabLayout.Tab.IconTab(R.drawable.ic_hm_pollen, R.string.third, ThirdTabAction(this@TabsFragment)) {
                    toolbar.title = getString(R.string.third)
                    toolbar.subtitle = subTitle
                }
            )

            // Tab 0 is selected only when there is no saved state and isRestored is false, so a
            // restored screen keeps its current tab.
            if (savedInstanceState == null && !isRestored) tabLayout.selectTab(0)
        }
    }

    /**
     * Passed to BindingFragment to inflate TabbedScreenBinding.
     */
    private object TabsFragmentInflater : (LayoutInflater, ViewGroup?, Boolean) -> TabbedScreenBinding {
        override fun invoke(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean) =
            TabbedScreenBinding.inflate(inflater, container, attachToParent)
    }
}
