package unnamed

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/** The chart zooms with two fingers: while it does, the page around it does not scroll. */
class SvgTouchListener : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        view.parent?.requestDisallowInterceptTouchEvent(event.pointerCount > 1)
        return false
    }
}

/** The report's text does not scroll by itself; the page around it scrolls. */
class TextTouchListener : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean = event.action == MotionEvent.ACTION_MOVE
}
