package ch.admin.meteoswiss.v3.home

import android.graphics.Bitmap
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.DebugMetadata
import kotlin.coroutines.jvm.internal.SuspendLambda
import unnamed.HomeBinding
import unnamed.Resource
import unnamed.ResultChecks

@DebugMetadata(
    c = "ch.admin.meteoswiss.v3.home.HomeFragment\$onViewCreated\$2\$6",
    f = "HomeFragment.kt",
    l = [],
    m = "invokeSuspend",
    v = 2)
/**
 * For each emission, the mountain image is replaced only when the resource holds a bitmap.
 */
class HomeMountainImageCoroutine(
    binding: HomeBinding,
    completion: Continuation<Any?>?
) : SuspendLambda(
        arity = 2,
        completion = completion),
    Function2<Resource<*>?, Continuation<Unit>, Any?> {
  val binding = binding

  var resource: Resource<*>? = null

  override fun invoke(
      resource: Resource<*>?,
      completion: Continuation<Unit>
  ): Any? {
    return (create(resource, completion) as HomeMountainImageCoroutine).invokeSuspend(Unit)
  }

  override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
    val invoke = HomeMountainImageCoroutine(binding, completion as Continuation<Any?>)
    invoke.resource = value as Resource<*>?
    return invoke
  }

  override fun invokeSuspend(result: Any?): Any? {
    val resource = this.resource
    ResultChecks.throwOnFailure(result)
    // A null resource throws here. The data must be a Bitmap or null, otherwise the cast throws.
    val resultBitmap = resource!!.data as Bitmap?
    if (resultBitmap != null) {
      binding.mountainView.setMountainImage(resultBitmap)
    }
    return Unit
  }
}
