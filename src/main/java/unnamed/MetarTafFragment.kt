/*
 * Fragment screen with three tabs for one airport: METAR, AIP and sun times. It reads the airport
 * name and id from its arguments and builds a subtitle from them. Each tab gets an opener and an
 * action, and the tab layout uses these to show child fragments in the fragment container. The
 * toolbar shows the aviation weather title and the subtitle, and the first tab is selected only on
 * a fresh creation.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import ch.admin.meteoswiss.R
import ch.admin.meteoswiss.v3.common.view.tablayout.TabLayout

class MetarTafFragment : BindingFragment<TabbedScreenBinding>(MetarTafBindingInflater) {

    companion object {
        const val ARGUMENT_AIRPORT_ID = "metarTafAirportId"
        const val ARGUMENT_AIRPORT_NAME = "metarTafAirportName"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Missing arguments are not rejected. A null name or id is interpolated as the text null,
        // for example "Name (null)".
        val airportName = arguments?.get(ARGUMENT_AIRPORT_NAME) as String?
        val airportId = arguments?.get(ARGUMENT_AIRPORT_ID) as String?
        val subTitle = "$airportName ($airportId)"

        with(binding) {
            val metarTafTabs = TabLayout.Tab.TextResTab(
                R.string.airport_detail_tab_metar,
                ScreenOpener(0, this@MetarTafFragment, airportId) as () -> Fragment,
                MetarTafTabAction(this@MetarTafFragment, subTitle, binding)
            )
            val aipTabs = TabLayout.Tab.TextResTab(
                R.string.airport_detail_tab_aip,
                AipTabOpener(this@MetarTafFragment, airportId),
                MetarTafAction(this@MetarTafFragment, subTitle, binding)
            )
            val sunTabs = TabLayout.Tab.TextResTab(
                R.string.airport_detail_tab_suntimes,
                SunTimesFragment.ScreenOpener(airportId, airportName),
                MetarTafTabAction2(this@MetarTafFragment, subTitle, binding)
            )

            toolbar.title = getString(R.string.menu_aviation_weather)
            toolbar.subTitle = subTitle
            // The order given here sets the tab indices, so index 0 is the METAR tab.
            tabLayout.setup(
                childFragmentManager,
                fragmentContainer.id,
                metarTafTabs,
                aipTabs,
                sunTabs
            )

            // The default selection is skipped when saved state exists or the fragment is
            // restored.
            if (savedInstanceState == null && !isRestored) {
                tabLayout.selectTab(0)
            }
        }
    }

    /**
     * Inflater passed to the base class. It inflates the shared tabbed-screen layout.
     */
    object MetarTafBindingInflater : Function3<LayoutInflater, ViewGroup?, Boolean, TabbedScreenBinding> {
        override fun invoke(
            inflater: LayoutInflater,
            container: ViewGroup?,
            attachToRoot: Boolean
        ) = TabbedScreenBinding.inflate(inflater, container, attachToRoot)
    }
}
