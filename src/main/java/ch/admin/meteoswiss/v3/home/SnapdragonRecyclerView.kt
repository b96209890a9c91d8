package ch.admin.meteoswiss.v3.home

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/**
 * The home list. Pulled down past its top, it follows the finger at half the distance and reports
 * the pull to the overscroll listener; let go, it springs back, and a pull past the top threshold
 * is reported to the drag-snapped listener.
 */
class SnapdragonRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RecyclerView(context, attrs, defStyleAttr) {

    enum class Edge { TOP, BOTTOM }

    /** A row of the list. */
    interface Item

    private var thresholdTop = Float.MAX_VALUE
    private var onOverscroll: (Float) -> Unit = { }
    private var onDragSnapped: (Edge) -> Unit = { }
    private var pullStartY = Float.NaN

    fun setOverscrollTriggerThresholdTop(threshold: Float) {
        thresholdTop = threshold
    }

    fun setOnOverscrollListener(listener: (Float) -> Unit) {
        onOverscroll = listener
    }

    fun setOnDragSnappedListener(listener: (Edge) -> Unit) {
        onDragSnapped = listener
    }

    override fun onTouchEvent(e: MotionEvent): Boolean {
        when (e.actionMasked) {
            MotionEvent.ACTION_DOWN -> pullStartY = Float.NaN
            MotionEvent.ACTION_MOVE -> if (!canScrollVertically(-1)) {
                if (pullStartY.isNaN()) pullStartY = e.y - translationY * 2
                val pull = ((e.y - pullStartY) / 2).coerceAtLeast(0f)
                if (pull > 0f) {
                    translationY = pull
                    onOverscroll(pull)
                    return true
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (translationY > 0f) {
                if (translationY >= thresholdTop) onDragSnapped(Edge.TOP)
                animate().translationY(0f).start()
                pullStartY = Float.NaN
                return true
            }
        }
        return super.onTouchEvent(e)
    }
}

/** Item callback that does nothing. */
public val emptyItemCallback: (SnapdragonRecyclerView.Item) -> Unit = { }

/** Item state callback that ignores all of its arguments. */
public val emptyItemStateCallback: (SnapdragonRecyclerView.Item, Float, Boolean) -> Unit =
    { _, _, _ -> }
