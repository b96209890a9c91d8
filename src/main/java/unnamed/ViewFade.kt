package unnamed

import android.view.View

/** Fades the view in from transparent. */
fun View.fadeIn() {
    alpha = 0f
    animate().alpha(1f).setDuration(300L).start()
}
