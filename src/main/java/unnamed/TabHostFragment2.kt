/*
 * Warnings screen fragment that titles the toolbar and sets up a two-tab layout inside its
 * fragment container: a list tab and a chart tab, each pairing its own fragment with an action
 * built from the binding and this fragment.
 */
package unnamed

import android.os.Bundle
import android.view.View
import ch.admin.meteoswiss.R
import ch.admin.meteoswiss.v3.common.view.tablayout.TabLayout

class TabHostFragment2 : BindingFragment<TabbedScreenBinding>(TabbedScreenBinding::inflate) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            toolbar.title = getString(R.string.warnings_title)

            tabLayout.setup(
                childFragmentManager,
                fragmentContainer.id,
                TabLayout.Tab.TextResTab(
                    R.string.warning_list_title,
                    FirstTabFragment(),
                    WarningAirportsAction(
                        this,
                        this@TabHostFragment2,
                    )
                ),
                TabLayout.Tab.TextResTab(
                    R.string.warning_chart_title,
                    SecondTabFragment(),
                    SecondTabAction(
                        this,
                        this@TabHostFragment2,
                    )
                )
            )

            // The first tab is selected only on a fresh creation; after state restoration the
            // selection is not forced back to the first tab.
            if (savedInstanceState == null && !isRestored) {
                tabLayout.selectTab(0)
            }
        }
    }
}
