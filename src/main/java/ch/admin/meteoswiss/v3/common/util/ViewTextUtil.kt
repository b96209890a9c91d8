package ch.admin.meteoswiss.v3.common.util

import android.view.View
import android.widget.TextView

object ViewTextUtil {
    /**
     * Sets the text and shows the view only while there is text to show.
     */
    @JvmStatic
    fun setText(textView: TextView, text: CharSequence?) {
        textView.text = text
        textView.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
