package unnamed

import android.view.GestureDetector
import android.view.MotionEvent
import ch.admin.meteoswiss.view.PanoramaImageView

/**
 * Drags and flings of a PanoramaImageView scroll it sideways; the image wraps around, so there is
 * no end to the scrolling.
 */
class PanoramaGestureListener(private val view: PanoramaImageView) : GestureDetector.SimpleOnGestureListener() {
    override fun onDown(e: MotionEvent): Boolean {
        view.scroller.forceFinished(true)
        return true
    }

    override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        view.scrollBy(distanceX.toInt(), 0)
        return true
    }

    override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        view.scroller.fling(view.scrollX, 0, -velocityX.toInt(), 0, Int.MIN_VALUE, Int.MAX_VALUE, 0, 0)
        view.postInvalidateOnAnimation()
        return true
    }
}
