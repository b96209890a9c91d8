/*
 * Builds the precipitation screen as four icon-and-text tabs in a shared tab layout, each with its
 * own fragment provider and callback. As a StatusTextHost, the fragment lets those callbacks,
 * which receive it, write the toolbar subtitle. The radar tab builds its fragment through
 * createPrecipitationFragment. That function carries over the timestamp of the fragment already
 * shown and the optional starting coordinate from this fragment's arguments. On first creation tab
 * 0 is selected and the coordinate argument is then removed.
 */
package ch.admin.meteoswiss

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment

import ch.admin.meteoswiss.animations.AnimationBaseFragmentInterface
import ch.admin.meteoswiss.v3.common.view.tablayout.TabLayout

import io.ralmetra.mapscore.shared.map.coordinates.Coord

import unnamed.TabbedScreenBinding
import unnamed.ViewBindingFragment
import unnamed.DeferredProvider
import unnamed.StatusTextHost
import unnamed.SubtitleSetter
import unnamed.ModelTabCallback
import unnamed.CloudsTabFactory
import unnamed.CloudsTabCallback
import unnamed.TemperatureTabCallback
import unnamed.TemperatureTabFactory

class PrecipitationTabsFragment : ViewBindingFragment<TabbedScreenBinding>(TabbedScreenBinding::inflate), StatusTextHost {

    /** The shown animation's layers, under the title. */
    override fun setStatusText(text: String) {
        binding.toolbar.subTitleDynamic = text
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            toolbar.title = getString(R.string.plans_title_precipitation)
            // buildList keeps the add order, and that order gives the indices selectTab uses, so
            // index 0 is the radar tab.
            val tabs = buildList {
                val tab0 = TabLayout.Tab.IconTextTab(
                    iconRes = R.drawable.ic_map_radar,
                    textRes = R.string.plans_item_radar_title,
                    fragmentProvider = { createPrecipitationFragment() },
                    callbackProvider = SubtitleSetter(this@with, this@PrecipitationTabsFragment) as () -> Unit
                )
                add(tab0)

                val tab1 = TabLayout.Tab.IconTextTab(
                    iconRes = R.drawable.ic_plan,
                    textRes = R.string.plans_item_now_warnings_title,
                    fragmentProvider = DeferredProvider(0, this@PrecipitationTabsFragment) as () -> Fragment,
                    callbackProvider = ModelTabCallback(this@with, this@PrecipitationTabsFragment)
                )
                add(tab1)

                val tab2 = TabLayout.Tab.IconTextTab(
                    iconRes = R.drawable.ic_view_carousel,
                    textRes = R.string.plans_item_tomorrow_plans_title,
                    fragmentProvider = CloudsTabFactory(),
                    callbackProvider = CloudsTabCallback(this@with, this@PrecipitationTabsFragment)
                )
                add(tab2)

                val tab3 = TabLayout.Tab.IconTextTab(
                    iconRes = R.drawable.ic_clock,
                    textRes = R.string.plans_item_warning_overview,
                    fragmentProvider = TemperatureTabFactory(1, this@PrecipitationTabsFragment),
                    callbackProvider = TemperatureTabCallback(0, this@PrecipitationTabsFragment, this@with)
                )
                add(tab3)
            }

            tabLayout.populate(childFragmentManager, fragmentContainer.id, tabs)

            // The coordinate is removed right after the first selection, so only a provider call
            // made before this point can pass it on; later radar fragments get null.
            if (savedInstanceState == null && !isRestored) {
                tabLayout.selectTab(0)
                arguments?.remove("initialPositionCoordinate")
            }
        }
    }

    companion object {
        private fun PrecipitationTabsFragment.createPrecipitationFragment(): AnimationPrecipitationFragment {
            // Reading the timestamp of the fragment now in the container keeps the shown time when
            // switching to this tab; with an empty container the current clock time is used.
            val fragment = childFragmentManager.findFragmentById(R.id.fragmentContainer) as AnimationBaseFragmentInterface?
            val starttime = fragment?.getTimestamp() ?: System.currentTimeMillis()
            val initialCoords = arguments?.let {
                // API 33 added the typed getParcelable overload; older versions fall back to the
                // untyped call.
                if (Build.VERSION.SDK_INT >= 33) {
                    it.getParcelable<Coord>("initialPositionCoordinate", Coord::class.java)
                } else {
                    it.getParcelable<Coord>("initialPositionCoordinate")
                }
            }
            return AnimationPrecipitationFragment().apply {
                val bundle = Bundle()
                bundle.putLong("starttime", starttime)
                // Every fragment built here gets this flag as false.
                bundle.putBoolean("flugwetterData", false)
                // initialCoords is null when there are no arguments or no coordinate, and null is
                // stored as is.
                bundle.putParcelable("initialPositionCoordinate", initialCoords)
                arguments = bundle
            }
        }
    }

}
