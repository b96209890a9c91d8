/*
 * Decides whether a touch on an abstract graph container is a tap or a drag, and subclasses supply
 * the data through setData. A down event records the touch x and starts a drag, and an up event
 * that is both short and quick counts as a tap. While a drag is on, move events stop parent views
 * from intercepting the gesture. Every other event goes on to ConstraintLayout.
 */
package unnamed

import android.content.Context
import android.os.SystemClock
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.constraintlayout.widget.ConstraintLayout
import ch.admin.meteoswiss.shared.graphs.GraphClickResult
import kotlin.math.abs

abstract class BaseGraphView @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, 0) {
    val touchSlop: Int = ViewConfiguration.get(context).scaledTouchSlop
    val longPressTimeout: Int = ViewConfiguration.getLongPressTimeout()
    val clickable: Boolean = true
    abstract fun setData(data: List<GraphClickResult>)

    // Callbacks are not stored; the getter always yields null.
    var callback: GraphCallback?
        get() = null
        set(value) {}
    var downX: Float = 0.0f
    var dragging: Boolean = false
    var currentDotX: Float = 0.0f
    var currentDotY: Float = 0.0f

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (clickable) {
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    // Adding the view's own x keeps the stored position comparable even if the
                    // view moves: event.x 20 with x 100 stores 120.
                    downX = event.x + x
                    dragging = true
                    return true
                }
                MotionEvent.ACTION_MOVE -> {}
                MotionEvent.ACTION_UP -> {
                    val dragOffset = abs(event.x + x - downX)
                    // Both times come from the uptime clock, so this is the gesture's age in
                    // milliseconds.
                    val dragTimeout = abs(event.downTime - SystemClock.uptimeMillis())
                    // With a slop of 16 and a timeout of 500, a release 5 px away after 200 ms
                    // counts as a tap.
                    if (dragOffset < touchSlop && dragTimeout < longPressTimeout) {
                        dragging = false
                        return true
                    }
                }
            }
            if (visibility == View.VISIBLE && dragging && event.actionMasked == MotionEvent.ACTION_MOVE) {
                requestDisallowInterceptTouchEvent(true)
                return true
            }
            requestDisallowInterceptTouchEvent(false)
        }

        return super.onTouchEvent(event)
    }

    interface GraphCallback
}
