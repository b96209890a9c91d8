package unnamed

import androidx.fragment.app.Fragment
import ch.admin.meteoswiss.R
import ch.admin.meteoswiss.flugwetter.FlugwetterAirportFragment
import ch.admin.meteoswiss.flugwetter.FlugwetterSigmetFragment

// The tabs of the warnings host TabHostFragment2: the airport warnings and the SIGMET chart.

/** The first tab: the airports' warnings. */
class FirstTabFragment : () -> Fragment {
    override fun invoke(): Fragment = FlugwetterAirportFragment.newInstance()
}

/** The second tab: the SIGMET chart. */
class SecondTabFragment : () -> Fragment {
    override fun invoke(): Fragment = FlugwetterSigmetFragment.newInstance()
}

/**
 * The SIGMET tab's action, as WarningAirportsAction is the first tab's: the subtitle, the info
 * item and the protocol entry. (The class SecondTabAction(kind) is CurrentWeatherFragment's.)
 */
fun SecondTabAction(binding: TabbedScreenBinding, fragment: TabHostFragment2): () -> Unit = {
    binding.toolbar.subTitleDynamic = fragment.getString(R.string.warning_chart_title)
    binding.toolbar.addItem(R.drawable.toolbar_action_icon, AnimationElement("Sigmet", AnimationDefaults, fragment))
    ProtocolRepository.addEntry(fragment.requireContext(), fragment.getString(R.string.warning_chart_title), fragment.getString(R.string.app_name_flugwetter))
}
