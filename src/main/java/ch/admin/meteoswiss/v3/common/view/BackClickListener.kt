package ch.admin.meteoswiss.v3.common.view

import android.view.View
import androidx.activity.ComponentActivity
import unnamed.ContextUtils

/**
 * The toolbar's back button: a click goes back as the system back key does.
 */
class BackClickListener(private val toolbar: V3Toolbar) : View.OnClickListener {
    override fun onClick(view: View) {
        (ContextUtils.requireActivity(toolbar.context) as ComponentActivity).onBackPressedDispatcher.onBackPressed()
    }
}
