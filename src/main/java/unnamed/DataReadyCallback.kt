package unnamed

import ch.admin.meteoswiss.AnimationBaseFragment

/** Gives the time bar the height that its lines and labels need. */
class DataReadyCallback(val fragment: AnimationBaseFragment<*>) : (Int) -> Unit {
    override fun invoke(value: Int) {
        val scroller = fragment.viewBinding?.animationScroller ?: return
        if (value > 0 && scroller.minimumHeight != value) {
            scroller.minimumHeight = value
            scroller.requestLayout()
        }
    }
}
