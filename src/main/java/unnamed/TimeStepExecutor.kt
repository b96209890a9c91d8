package unnamed

import ch.admin.meteoswiss.AnimationBaseFragment
import ch.admin.meteoswiss.animations.AnimationScroller

/**
 * The playing animation's next time: the fragment's layer manager moves on by the elapsed
 * milliseconds (null, so the time bar stays, while no manager exists).
 */
class TimeStepExecutor(val fragment: AnimationBaseFragment<*>, val kind: Int) : AnimationScroller.TimeStepExecutor {
    override fun nextTime(diffMillis: Long): Long? = fragment.animationLayerManager?.nextTimeStep(diffMillis)
}
