package unnamed

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/** Takes no touch, so the view handles it itself. */
abstract class NoOpTouchListener : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean = false
}
