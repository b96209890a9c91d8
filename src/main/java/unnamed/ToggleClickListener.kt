package unnamed

import android.view.View
import ch.admin.meteoswiss.AnimationBaseFragment

/** The toggle button shows the time bar, or hides it while it is shown. */
class ToggleClickListener(val fragment: AnimationBaseFragment<*>) : View.OnClickListener {
    override fun onClick(v: View) {
        val barView = fragment.viewBinding?.barView ?: return
        AnimationBaseFragment.animateBarVisibility(fragment, barView.visibility != View.VISIBLE)
    }
}
