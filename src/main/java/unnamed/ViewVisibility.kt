package unnamed

import android.view.View

object ViewVisibility {
    @JvmStatic
    fun gone(view: View) {
        view.visibility = View.GONE
    }
}
