package unnamed

import android.view.View

object ViewVisibility {
    fun gone(view: View) {
        view.visibility = View.GONE
    }
}
