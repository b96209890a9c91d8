package ch.admin.meteoswiss.v3.home

import android.content.Context
import androidx.core.view.children
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.DebugMetadata
import kotlin.coroutines.jvm.internal.SuspendLambda
import unnamed.EndActionRunnable
import unnamed.HomeBinding
import unnamed.ImageBinding
import unnamed.ResultChecks
import unnamed.ShorttermWeatherDrawable
import unnamed.ShorttermWeatherVisualization

@DebugMetadata(
    c = "ch.admin.meteoswiss.v3.home.HomeFragment\$onViewCreated\$2\$3",
    f = "HomeFragment.kt",
    l = [],
    m = "invokeSuspend",
    v = 2)
/**
 * Each emitted visualization, which may be null, builds a new instance through create and
 * cross-fades the container to a new layer.
 */
class HomeVisualizationCoroutine(
    binding: HomeBinding,
    homeFragment: HomeFragment,
    context: Context,
    completion: Continuation<Any?>?
) : SuspendLambda(
        arity = 2,
        completion = completion),
    Function2<ShorttermWeatherVisualization?, Continuation<Unit>, Any?> {
  val binding = binding

  val homeFragment = homeFragment

  val context = context

  var visualization: ShorttermWeatherVisualization? = null

  override fun invoke(
      visualization: ShorttermWeatherVisualization?,
      completion: Continuation<Unit>
  ): Any? {
    return (create(visualization, completion) as HomeVisualizationCoroutine).invokeSuspend(Unit)
  }

  override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
    val invoke = HomeVisualizationCoroutine(binding, homeFragment, context, completion as Continuation<Any?>)
    invoke.visualization = value as ShorttermWeatherVisualization?
    return invoke
  }

  override fun invokeSuspend(result: Any?): Any? {
    val visualization = this.visualization
    ResultChecks.throwOnFailure(result)

    val container = binding.visualizationContainer
    // Existing children fade out over 1000 ms while the new layer fades in over the same 1000 ms,
    // so both overlap briefly.
    container.children.forEach {
      it.animate().alpha(0F).setDuration(1_000L).withEndAction(EndActionRunnable(1, it))
    }

    val visualizationBinding =
        ImageBinding.inflate(homeFragment.layoutInflater, container, true)
    visualization?.let {
      val visualizationDrawable =
          ShorttermWeatherDrawable(
              context = context,
              visualizationId = it.visualizationId,
              isDayTime = it.isDayTime,
              celestialObject = it.celestialObject)
      with(visualizationBinding) {
        secondImageView.setImageDrawable(visualizationDrawable)
        visualizationDrawable.start()
        // It starts fully transparent so that the fade up to alpha 1 is visible.
        imageView.alpha = 0F
        imageView.animate().alpha(1F).setDuration(1_000L)
      }
    }
    return Unit
  }
}
