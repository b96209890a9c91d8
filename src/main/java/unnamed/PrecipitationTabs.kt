package unnamed

import android.os.Bundle
import androidx.fragment.app.Fragment
import ch.admin.meteoswiss.AnimationCloudsFragment
import ch.admin.meteoswiss.AnimationTempFragment
import ch.admin.meteoswiss.PrecipitationTabsFragment
import ch.admin.meteoswiss.R
import ch.admin.meteoswiss.animations.AnimationBaseFragmentInterface

// The tabs of PrecipitationTabsFragment after the radar (SubtitleSetter) and model (DeferredProvider)
// ones: each tab's callback shows the tab's title under the screen's title.

private fun TabbedScreenBinding.showSubtitle(host: Fragment, titleRes: Int) {
    toolbar.subTitleDynamic = host.getString(titleRes)
}

/** The model tab's callback. */
class ModelTabCallback(private val binding: TabbedScreenBinding, private val host: PrecipitationTabsFragment) : () -> Unit {
    override fun invoke() = binding.showSubtitle(host, R.string.plans_item_now_warnings_title)
}

/** The third tab: the clouds animation, from now (it takes no time from the tab shown before). */
class CloudsTabFactory : () -> Fragment {
    override fun invoke(): Fragment = AnimationCloudsFragment().apply { arguments = Bundle() }
}

/** The third tab's callback. */
class CloudsTabCallback(private val binding: TabbedScreenBinding, private val host: PrecipitationTabsFragment) : () -> Unit {
    override fun invoke() = binding.showSubtitle(host, R.string.plans_item_tomorrow_plans_title)
}

/** The fourth tab: the temperature animation, from the time the shown animation has reached (now without one). */
class TemperatureTabFactory(private val kind: Int, private val host: PrecipitationTabsFragment) : () -> Fragment {
    override fun invoke(): Fragment {
        val shown = host.childFragmentManager.findFragmentById(R.id.fragmentContainer) as AnimationBaseFragmentInterface?
        val starttime = shown?.getTimestamp() ?: System.currentTimeMillis()
        return AnimationTempFragment().apply { arguments = Bundle().apply { putLong("starttime", starttime) } }
    }
}

/** The fourth tab's callback. */
class TemperatureTabCallback(
    private val kind: Int,
    private val host: PrecipitationTabsFragment,
    private val binding: TabbedScreenBinding
) : () -> Unit {
    override fun invoke() = binding.showSubtitle(host, R.string.plans_item_warning_overview)
}
