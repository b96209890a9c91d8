package unnamed

import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import ch.admin.meteoswiss.CurrentWeatherFragment
import ch.admin.meteoswiss.CurrentWeatherMapFragment
import ch.admin.meteoswiss.currentWeather.CurrentWeatherListFragment
import ch.admin.meteoswiss.v3.common.view.slidingtabbar.SlidingTabbar

// The parts of CurrentWeatherFragment's tabs: the two top tabs (map, list), the option bars'
// listeners and the observers that rewrite the subtitle.

/** The first top tab: the measurement map. */
class FirstTabFragmentFactory(private val kind: Int) : () -> Fragment {
    override fun invoke(): Fragment = CurrentWeatherMapFragment()
}

/** The second top tab: the measurement list. */
class SecondTabFragmentFactory(private val kind: Int) : () -> Fragment {
    override fun invoke(): Fragment = CurrentWeatherListFragment()
}

/** Selecting the map tab does nothing more; TabSelectionListener updates the option bars. */
class DefaultTabAction(private val kind: Int) : () -> Unit {
    override fun invoke() = Unit
}

/** Selecting the list tab does nothing more; TabSelectionListener updates the option bars. */
class SecondTabAction(private val kind: Int) : () -> Unit {
    override fun invoke() = Unit
}

/** The temperature option bar: current, minimum or maximum temperature. */
class TemperatureTabListener(
    private val minTab: Int,
    private val maxTab: Int,
    private val fragment: CurrentWeatherFragment
) : SlidingTabbar.OnTabSelectedListener {
    override fun onTabSelected(tabId: Int) {
        fragment.viewModel.selectedState.value = when (tabId) {
            minTab -> "stateTemperatureMin"
            maxTab -> "stateTemperatureMax"
            else -> "stateTemperature"
        }
    }
}

/** A new temperature option rewrites the subtitle of the selected parameter. */
class TemperatureStateChangeHandler(private val kind: Int, private val fragment: CurrentWeatherFragment) : Observer<String> {
    override fun onChanged(value: String) = fragment.updateSubtitle(fragment.selectedTab)
}

/** A new precipitation period rewrites the subtitle of the selected parameter. */
class PrecipitationStateChangeHandler(private val fragment: CurrentWeatherFragment) : Observer<String> {
    override fun onChanged(value: String) = fragment.updateSubtitle(fragment.selectedTab)
}

/** A new measurement time rewrites the subtitle, which ends in that time. */
class TimestampChangeHandler(private val fragment: CurrentWeatherFragment) : Observer<Long> {
    override fun onChanged(value: Long) = fragment.updateSubtitle(fragment.selectedTab)
}

/** The wind/snow topography toggle: flips the overlay, keeps its state for the tab, renames. */
class OverlayToggleClickListener(
    private val image: ImageView,
    private val fragment: CurrentWeatherFragment,
    private val tabId: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        image.isSelected = !image.isSelected
        fragment.tabStates[0xa012400 or tabId] = image.isSelected
        fragment.updateSubtitle(tabId)
    }
}
