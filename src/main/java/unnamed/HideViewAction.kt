package unnamed

import android.view.View

/** Hides a view at the end of its fade. */
class HideViewAction(private val view: View) : Runnable {
    override fun run() {
        view.visibility = View.GONE
    }
}
