package unnamed

import ch.admin.meteoswiss.AnimationBaseFragment
import ch.admin.meteoswiss.R

/**
 * Shows the time of the frame on the map in the animation's title, and under it whether the frame
 * was measured (before the current time) or is a forecast.
 */
class TimeChangeRunnable(
    val fragment: AnimationBaseFragment<*>,
    val time: Long,
    val roundedTime: Long,
    val past: Boolean,
) : Runnable {
    override fun run() {
        val binding = fragment.viewBinding ?: return
        binding.titleView.text = DateFormatter.formatDate(roundedTime)
        binding.subtitleView.setText(if (past) R.string.animation_measured else R.string.animation_forecast)
    }
}
