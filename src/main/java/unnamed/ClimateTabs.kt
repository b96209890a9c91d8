package unnamed

import androidx.fragment.app.Fragment
import ch.admin.meteoswiss.ClimatePrecipitationDetailFragment
import ch.admin.meteoswiss.ClimateSunshineDetailFragment
import ch.admin.meteoswiss.ClimateTemperatureDetailFragment
import ch.admin.meteoswiss.KlimamonitorTabsFragment
import ch.admin.meteoswiss.R

// The tabs of KlimamonitorTabsFragment: one climate map a tab, each with its info button.

/** A tab's map: 0 temperature, 1 precipitation, any other sunshine. */
class ClimateTabFactory(private val kind: Int) : () -> Fragment {
    override fun invoke(): Fragment = when (kind) {
        0 -> ClimateTemperatureDetailFragment()
        1 -> ClimatePrecipitationDetailFragment()
        else -> ClimateSunshineDetailFragment()
    }
}

/** A tab's callback: the toolbar's info button opens the info sheet [name], as ClimateSunshineAction does for sunshine. */
class ClimateInfoAction(
    private val fragment: KlimamonitorTabsFragment,
    private val binding: TabbedScreenBinding,
    private val name: String,
) : () -> Unit {
    override fun invoke() = binding.toolbar.addItem(R.drawable.toolbar_action_icon, AnimationElement(name, AnimationDefaults.INSTANCE, fragment))
}
