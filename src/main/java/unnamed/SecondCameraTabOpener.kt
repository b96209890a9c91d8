package unnamed

import androidx.fragment.app.Fragment
import ch.admin.meteoswiss.WebcamAnimationFragment
import ch.admin.meteoswiss.animations.AnimationBaseFragmentInterface
import ch.admin.meteoswiss.shared.map.WebcamInfo

/**
 * The second camera's tab of [WebcamDetailFragment]: its animation, at the time the shown animation
 * has reached (now when none shows), as [WebcamFragmentTask] does for the first camera.
 */
class SecondCameraTabOpener(private val fragment: WebcamDetailFragment, private val info: WebcamInfo) : () -> Fragment {
    override fun invoke(): Fragment {
        val shown = fragment.childFragmentManager.findFragmentById(fragment.binding.fragmentContainer.id) as AnimationBaseFragmentInterface?
        return WebcamAnimationFragment.newInstance(info, 1, shown?.getTimestamp() ?: System.currentTimeMillis())
    }
}
