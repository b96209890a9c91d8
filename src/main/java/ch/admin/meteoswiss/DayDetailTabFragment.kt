/*
 * Shows a toolbar and a two-tab strip whose pages are placed into the screen's fragment container
 * through the child fragment manager. Each tab pairs an icon and a label with a factory and a
 * handler that receive this fragment, and the first tab is picked only when the screen starts
 * fresh.
 */
package ch.admin.meteoswiss

import android.os.Bundle
import android.view.View
import ch.admin.meteoswiss.v3.common.view.tablayout.TabLayout
import unnamed.BindingFragment
import unnamed.DayDetailFactory
import unnamed.DayTabFactory
import unnamed.DayTabSelectHandler
import unnamed.ScreenOpener
import unnamed.TabbedScreenBinding

class DayDetailTabFragment : BindingFragment<TabbedScreenBinding>(TabbedScreenBinding::inflate) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.run {

            with (toolbar) {
                title = getString(2131888005)
            }
            with(tabLayout) {
                // Tabs keep the order they are passed in, so index 0 below is the tab built by
                // DayTabFactory.
                setup(childFragmentManager, fragmentContainer.id,
                    TabLayout.Tab.IconTextTab(
                        2131231274,
                        2131887998,
                        DayTabFactory(2, this@DayDetailTabFragment),
                        DayTabSelectHandler(2, this@DayDetailTabFragment, binding)
                    ), TabLayout.Tab.IconTextTab(
                        2131231250,
                        2131887997,
                        DayDetailFactory(1),
                        ScreenOpener(1, this@DayDetailTabFragment, binding) as () -> Unit
                    )
                )

                // Both checks must pass: a saved state or a restored tab layout keeps the tab the
                // user had. Removing ARG_SELECTED_DAY_INDEX afterwards means that argument is used
                // once only, and no later view creation finds it.
                if (savedInstanceState == null && !isRestored) {
                    selectTab(0)
                    val args = arguments
                    args?.remove("ARG_SELECTED_DAY_INDEX")
                }
            }
        }
    }
}
