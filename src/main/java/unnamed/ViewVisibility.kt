/*
 * Static visibility helpers that Java callers can use without going through the object's instance.
 */
package unnamed

import android.view.View

object ViewVisibility {
    @JvmStatic
    fun gone(view: View) {
        view.visibility = View.GONE
    }

    @JvmStatic
    fun setVisible(view: View, visible: Boolean) {
        // Hidden views use GONE rather than INVISIBLE, so they take up no layout space.
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
