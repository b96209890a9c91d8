/*
 * Coroutine body that shows or hides the home button when a new list of server configs arrives.
 * invoke builds a fresh instance through create, which stores the list in configs, and runs
 * invokeSuspend on it at once. invokeSuspend first checks the incoming result, then sets the
 * button's visibility. For a non-empty list it also attaches a PlzListClickListener holding that
 * list.
 */
package ch.admin.meteoswiss.v3.home

import android.view.View
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.DebugMetadata
import kotlin.coroutines.jvm.internal.SuspendLambda
import unnamed.HomeBinding
import unnamed.PlzListClickListener
import unnamed.ResultChecks
import unnamed.ServerConfig

@DebugMetadata(
    c = "ch.admin.meteoswiss.v3.home.HomeFragment\$onViewCreated\$2\$2",
    f = "HomeFragment.kt",
    l = [],
    m = "invokeSuspend",
    v = 2)
class HomeSectionsUpdateCoroutine(
    binding: HomeBinding,
    homeFragment: HomeFragment,
    completion: Continuation<Any?>?
) : SuspendLambda(
        arity = 2,
        completion = completion),
    Function2<List<ServerConfig>, Continuation<Unit>, Any?> {
  val binding = binding

  val homeFragment = homeFragment

  /**
   * Set only by create, so calling invokeSuspend on an instance not built through create throws
   * UninitializedPropertyAccessException.
   */
  lateinit var configs: List<ServerConfig>

  override fun invoke(
      configs: List<ServerConfig>,
      completion: Continuation<Unit>
  ): Any? {
    return (create(configs, completion) as HomeSectionsUpdateCoroutine).invokeSuspend(Unit)
  }

  override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
    val invoke = HomeSectionsUpdateCoroutine(binding, homeFragment, completion as Continuation<Any?>)
    invoke.configs = value as List<ServerConfig>
    return invoke
  }

  override fun invokeSuspend(result: Any?): Any? {
    val configs = this.configs
    ResultChecks.throwOnFailure(result)

    binding.button.visibility = if (configs.isNotEmpty()) View.VISIBLE else View.GONE
    // An empty list only hides the button; a listener attached by an earlier call stays in place.
    if(configs.isNotEmpty())
        binding.button.setOnClickListener(PlzListClickListener(configs, binding, homeFragment))
    return Unit
  }
}
