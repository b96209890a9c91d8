package ch.admin.meteoswiss.v3.home

import android.graphics.drawable.GradientDrawable
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.DebugMetadata
import kotlin.coroutines.jvm.internal.SuspendLambda
import unnamed.HomeBinding
import unnamed.ResultChecks

@DebugMetadata(
    c = "ch.admin.meteoswiss.v3.home.HomeFragment\$onViewCreated\$2\$5",
    f = "HomeFragment.kt",
    l = [],
    m = "invokeSuspend",
    v = 2)
/**
 * Applies each emitted gradient to the mountain view and publishes its first color to the shared
 * view model.
 */
class HomeGradientColorCoroutine(
    binding: HomeBinding,
    homeFragment: HomeFragment,
    completion: Continuation<Any?>?
) : SuspendLambda(
        arity = 2,
        completion = completion),
    Function2<GradientDrawable?, Continuation<Unit>, Any?> {
  val binding = binding

  val homeFragment = homeFragment

  var drawable: GradientDrawable? = null

  override fun invoke(
      drawable: GradientDrawable?,
      completion: Continuation<Unit>
  ): Any? {
    return (create(drawable, completion) as HomeGradientColorCoroutine).invokeSuspend(Unit)
  }

  override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
    val invoke = HomeGradientColorCoroutine(binding, homeFragment, completion as Continuation<Any?>)
    invoke.drawable = value as GradientDrawable?
    return invoke
  }

  override fun invokeSuspend(result: Any?): Any? {
    val drawable = this.drawable
    ResultChecks.throwOnFailure(result)

    // A null drawable clears the mountain view background.
    binding.mountainView.background = drawable
    // A null drawable, null colors or an empty color array all publish null. Only index 0 is
    // shared.
    homeFragment.sharedViewModel.gradientColor.value = drawable?.colors?.getOrNull(0)
    return Unit
  }
}
