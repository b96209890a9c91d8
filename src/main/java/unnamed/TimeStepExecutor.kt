package unnamed

import ch.admin.meteoswiss.AnimationBaseFragment
import ch.admin.meteoswiss.LegacyAnimationBaseFragment
import ch.admin.meteoswiss.animations.AnimationScroller

/**
 * The playing animation's next time: the fragment's layer manager moves on by the elapsed
 * milliseconds (null, so the time bar stays, while no manager exists).
 */
class TimeStepExecutor(val fragment: Any, val kind: Int) : AnimationScroller.TimeStepExecutor {
    /** A legacy animation screen's (kind 0): its overlay moves on by the elapsed milliseconds. */
    constructor(fragment: LegacyAnimationBaseFragment<*>) : this(fragment, 0)

    override fun nextTime(diffMillis: Long): Long? = when (fragment) {
        is LegacyAnimationBaseFragment<*> -> fragment.overlayHandler.nextTimeStep(diffMillis)
        else -> (fragment as AnimationBaseFragment<*>).animationLayerManager?.nextTimeStep(diffMillis)
    }
}
