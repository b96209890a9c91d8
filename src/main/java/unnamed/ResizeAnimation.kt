/*
 * Each frame sets the layout width between the two values and requests a layout; willChangeBounds
 * returns true because the bounds change.
 */
package unnamed

import android.view.View
import android.view.animation.Animation
import android.view.animation.Transformation

/** Animates a view's width from [fromWidth] to [toWidth] pixels. */
class ResizeAnimation(private val view: View, private val fromWidth: Int, private val toWidth: Int) : Animation() {
    override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
        // For example, 100 to 200 at time 0.25 gives 125; toInt truncates fractions.
        view.layoutParams.width = (fromWidth + (toWidth - fromWidth) * interpolatedTime).toInt()
        view.requestLayout()
    }

    override fun willChangeBounds() = true
}
