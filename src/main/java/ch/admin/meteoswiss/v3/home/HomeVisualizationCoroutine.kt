/*
 * Crossfades the short-term weather visualization. The container's existing children fade to alpha
 * 0 over one second, and a new image view is inflated into the container. When a visualization is
 * given, that view shows a started ShorttermWeatherDrawable that fades in over one second.
 */
package ch.admin.meteoswiss.v3.home

import android.content.Context
import androidx.core.view.children
import unnamed.EndActionRunnable
import unnamed.HomeBinding
import unnamed.ImageBinding
import unnamed.ShorttermWeatherDrawable
import unnamed.ShorttermWeatherVisualization

class HomeVisualizationCoroutine(
    binding: HomeBinding,
    homeFragment: HomeFragment,
    context: Context,
) : suspend (ShorttermWeatherVisualization?) -> Unit {
  val binding = binding

  val homeFragment = homeFragment

  val context = context

  override suspend fun invoke(visualization: ShorttermWeatherVisualization?) {
    val container = binding.visualizationContainer
    // This loop finishes before the inflate below, so the newly added view is not among the
    // children being faded out.
    container.children.forEach {
      it.animate().alpha(0F).setDuration(1_000L).withEndAction(EndActionRunnable(1, it))
    }

    val visualizationBinding =
        ImageBinding.inflate(homeFragment.layoutInflater, container, true)
    // A null visualization still leaves the new, empty image view attached to the container.
    visualization?.let {
      val visualizationDrawable =
          ShorttermWeatherDrawable(
              context = context,
              visualizationId = it.visualizationId,
              isDayTime = it.isDayTime,
              celestialObject = it.celestialObject)
      with(visualizationBinding) {
        imageView.setImageDrawable(visualizationDrawable)
        visualizationDrawable.start()
        // Starting from full transparency makes the following animation a fade-in from 0 to 1.
        imageView.alpha = 0F
        imageView.animate().alpha(1F).setDuration(1_000L)
      }
    }
  }
}
