package unnamed

import android.widget.TextView

/** The label of a text button. */
fun TextView.setButtonText(text: CharSequence) {
    this.text = text
}
