package unnamed

import android.os.Bundle
import androidx.fragment.app.Fragment
import ch.admin.meteoswiss.AnimationCloudsFragment
import ch.admin.meteoswiss.AnimationTempFragment
import ch.admin.meteoswiss.PrecipitationTabsFragment
import ch.admin.meteoswiss.R
import ch.admin.meteoswiss.animations.AnimationBaseFragmentInterface

// The tabs of PrecipitationTabsFragment after the radar (SubtitleSetter) and model (DeferredProvider)
// ones: each tab's callback shows its title as the toolbar's subtitle; its fragment starts at the
// time the shown animation has reached (now without one).

private fun startTime(host: PrecipitationTabsFragment?): Long =
    (host?.childFragmentManager?.findFragmentById(R.id.fragmentContainer) as AnimationBaseFragmentInterface?)?.getTimestamp()
        ?: System.currentTimeMillis()

private fun <F : Fragment> F.startingAt(time: Long): F = apply { arguments = Bundle().apply { putLong("starttime", time) } }

/** The model tab's callback. */
class uk(private val binding: TabbedScreenBinding, private val fragment: PrecipitationTabsFragment) : () -> Unit {
    override fun invoke() {
        binding.toolbar.subTitleDynamic = fragment.getString(R.string.plans_item_now_warnings_title)
    }
}

/** The third tab's fragment: the clouds animation. */
class vk : () -> Fragment {
    override fun invoke(): Fragment = AnimationCloudsFragment().startingAt(startTime(null))
}

/** The third tab's callback. */
class wk(private val binding: TabbedScreenBinding, private val fragment: PrecipitationTabsFragment) : () -> Unit {
    override fun invoke() {
        binding.toolbar.subTitleDynamic = fragment.getString(R.string.plans_item_tomorrow_plans_title)
    }
}

/** The fourth tab's fragment: the temperature animation. */
class m8(private val kind: Int, private val host: PrecipitationTabsFragment) : () -> Fragment {
    override fun invoke(): Fragment = AnimationTempFragment().startingAt(startTime(host))
}

/** The fourth tab's callback. */
class xk(private val kind: Int, private val fragment: PrecipitationTabsFragment, private val binding: TabbedScreenBinding) : () -> Unit {
    override fun invoke() {
        binding.toolbar.subTitleDynamic = fragment.getString(R.string.plans_item_warning_overview)
    }
}
