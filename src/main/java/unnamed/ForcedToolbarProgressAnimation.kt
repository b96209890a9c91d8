/*
 * Moves the view model's progress value in a straight line toward targetProgress over about 250
 * ms, then sets the exact target and clears animationJob.
 */
package unnamed

import kotlinx.coroutines.delay

internal class ForcedToolbarProgressAnimation(private val viewModel: MainViewModel, private val targetProgress: Float) {

    private val animationDuration = 250L
    private val animationInterval = 33L

    suspend fun run() {
        val progress = viewModel.progressState.value
        (0 until animationDuration step animationInterval).forEach {
            // linear changes for the duration of the animation
            val newProgress = progress + (targetProgress - progress) * (it / animationDuration.toFloat())
            viewModel.progressState.value = newProgress
            delay(animationInterval)
        }
        // The loop stops at 231/250 of the way, so this line is what reaches the exact target.
        viewModel.progressState.value = targetProgress
        viewModel.animationJob = null
    }
}
