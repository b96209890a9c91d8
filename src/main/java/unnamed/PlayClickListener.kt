package unnamed

import android.view.View
import ch.admin.meteoswiss.AnimationBaseFragment

/** The play button starts the animation on the time bar, or stops it while it runs. */
class PlayClickListener(val fragment: AnimationBaseFragment<*>) : View.OnClickListener {
    override fun onClick(v: View) {
        val scroller = fragment.viewBinding?.animationScroller ?: return
        if (scroller.isAnimationRunning) scroller.stopAnimation() else scroller.startAnimation()
    }
}
