/*
 * Shows a toolbar and a tab strip with two text tabs, each built by its own factory and paired
 * with a handler that gets the binding and this fragment. The pages go into the screen's fragment
 * container through the child fragment manager.
 */
package ch.admin.meteoswiss

import android.os.Bundle
import android.view.View
import ch.admin.meteoswiss.v3.common.view.tablayout.TabLayout
import unnamed.BindingFragment
import unnamed.NowcastTabFactory
import unnamed.MeteoTabFactory
import unnamed.SnowPrognosisInitializer
import unnamed.TabSelectHandler
import unnamed.TabbedScreenBinding

class TabHostFragment : BindingFragment<TabbedScreenBinding>(TabbedScreenBinding::inflate) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.run {

            with (toolbar) {
                title = getString(2131886852)
            }
            with (tabLayout) {
                setup(childFragmentManager, fragmentContainer.id,
                    TabLayout.Tab.TextResTab(
                        2131886850,
                        NowcastTabFactory(1),
                        TabSelectHandler(binding, this@TabHostFragment)
                    ), TabLayout.Tab.TextResTab(
                        2131886851,
                        MeteoTabFactory(1),
                        SnowPrognosisInitializer(binding, this@TabHostFragment)
                    )
                )

                // The first tab is selected only on a fresh creation; after a state restore, or
                // when the tab layout restored itself, the previous selection stays.
                if (savedInstanceState == null && !isRestored) {
                    selectTab(0)
                }
            }
        }
    }
}
