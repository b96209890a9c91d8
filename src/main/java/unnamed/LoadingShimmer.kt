/*
 * Pulses a view's alpha between 1 and 0.4 (600 ms each way, reversing forever) while its content
 * loads, until stop ends it.
 */
package unnamed

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import ch.admin.meteoswiss.R

/** A view that pulses while its content loads. */
object LoadingShimmer {
    fun start(view: View) {
        // The tag holds the running animator, so a second start on the same view leaves the first
        // pulse alone.
        if (view.getTag(R.id.loading_shimmer) != null) return
        val animator = ObjectAnimator.ofFloat(view, View.ALPHA, 1f, 0.4f).apply {
            duration = 600
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            start()
        }
        view.setTag(R.id.loading_shimmer, animator)
    }

    fun stop(view: View) {
        (view.getTag(R.id.loading_shimmer) as? ValueAnimator)?.cancel()
        view.setTag(R.id.loading_shimmer, null)
        view.alpha = 1f
    }
}
