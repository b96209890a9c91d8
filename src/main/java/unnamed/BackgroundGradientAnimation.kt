/*
 * Produces the frames for a background gradient change: null without a visualization, the new
 * gradient at once when the view model holds none, otherwise a cross-fade from the current
 * gradient. Every frame is written to the view model, so a fade that is interrupted midway becomes
 * the starting point of the next one.
 */
package unnamed

import android.graphics.drawable.GradientDrawable
import androidx.core.graphics.ColorUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlin.math.min

class BackgroundGradientAnimation(
    private val visualization: ShorttermWeatherVisualization?,
    private val viewModel: HomeViewModel
) {

    suspend fun animate(collector: FlowCollector<GradientDrawable?>) {
        val newGradient = visualization?.backgroundGradient ?: run {
            collector.emit(null)
            return
        }

        val currentGradient = viewModel.backgroundGradient
        if (currentGradient == null) {
            viewModel.backgroundGradient = newGradient
            collector.emit(newGradient)
            return
        }
        // Blends from the current towards the new gradient in 50 ms steps over one second
        for (i in 0..1000 step 50) {
            // The frames run 0.0, 0.05 … 1.0. For example, i = 250 is 25 % of the way toward the
            // new colors. The last frame equals the new colors but keeps the current gradient's
            // orientation.
            val percentage = i / 1000f
            val startColors = currentGradient.colors!!
            val destinationColors = newGradient.colors!!
            // Only as many stops as the shorter array has are blended, and !! throws if either
            // drawable has no color array.
            val colors = Array(min(startColors.size, destinationColors.size)) { index ->
                ColorUtils.blendARGB(
                    startColors[index],
                    destinationColors[index],
                    percentage
                )
            }.toList()
            val gradientDrawable =
                GradientDrawable(currentGradient.orientation, colors.toIntArray())
            viewModel.backgroundGradient = gradientDrawable
            collector.emit(gradientDrawable)
            delay(50L)
        }


    }

}
