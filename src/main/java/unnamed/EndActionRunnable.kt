package unnamed

import android.view.View
import android.view.ViewGroup

/**
 * The end action of a view's animation; [kind] 1 takes the faded-out [view] out of its parent.
 */
class EndActionRunnable(private val kind: Int, private val view: View) : Runnable {
    override fun run() {
        if (kind == 1) (view.parent as? ViewGroup)?.removeView(view)
    }
}
