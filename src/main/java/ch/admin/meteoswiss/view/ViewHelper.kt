package ch.admin.meteoswiss.view

import android.view.View
import android.view.ViewGroup

object ViewHelper {

    /** Empties a row container before new rows are added; a missing container is left alone. */
    @JvmStatic
    fun prepare(view: View?) {
        (view as? ViewGroup)?.removeAllViews()
    }
}
