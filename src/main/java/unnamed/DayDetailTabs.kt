package unnamed

import android.os.Bundle
import androidx.fragment.app.Fragment
import ch.admin.meteoswiss.DayDetailTabFragment
import ch.admin.meteoswiss.WeekForecastAltitudeFragment
import ch.admin.meteoswiss.WeekForecastMapFragment

// The two tabs of DayDetailTabFragment (week forecast): the map of the days and the altitudes.

/** The days tab: the week forecast map, opened at the host's selected day if one was given. */
class DayTabFactory(private val kind: Int, private val host: DayDetailTabFragment) : () -> Fragment {
    override fun invoke(): Fragment {
        val fragment: Fragment = WeekForecastMapFragment()
        host.arguments?.let { fragment.arguments = Bundle(it) }
        return fragment
    }
}

/** The altitude tab: the forecast by altitude. */
class DayDetailFactory(private val kind: Int) : () -> Fragment {
    override fun invoke(): Fragment = WeekForecastAltitudeFragment()
}

/** Selecting the days tab clears the altitude subtitle and tracks the week forecast map. */
class DayTabSelectHandler(
    private val kind: Int,
    private val host: DayDetailTabFragment,
    private val binding: TabbedScreenBinding
) : () -> Unit {
    override fun invoke() {
        binding.toolbar.subTitle = ""
        binding.toolbar.subTitleDynamic = null
        SurveyEvents.trackNavigation(ScreenId.WOCHENPROGNOSE_KARTE)
    }
}
