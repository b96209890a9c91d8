/*
 * Wraps a fetch of the blog homescreen as a two-argument suspend block: invoke builds a fresh copy
 * that holds the string argument in p1, then runs invokeSuspend, which calls fetchBlogHomescreen
 * with that string and key and returns either its result or the suspension marker.
 */
package unnamed

class BlogHomescreenContinuation(
  @JvmField val controller: BackendServices,
  @JvmField val key: String,
  completion: SuspendContinuation<in BlogHomescreenContinuation>?,
) : SuspendBlock(2, completion), TwoArgFunction {
  @JvmField var p1: Any? = null

  @JvmField var label: Int = 0

  override fun invokeSuspend(result: Any?): Any? {
    val s = p1 as String?

    when (label) {
      0 -> {
        ResultChecks.throwOnFailure(result)
        val service = controller.apiService
        p1 = null
        // label is set to 1 before the call, so a later resume takes branch 1 and returns the
        // delivered result instead of fetching again.
        label = 1
        val response = service.fetchBlogHomescreen(s, key, this)
        val suspended = SuspendMarker.COROUTINE_SUSPENDED
        if (response === suspended) {
          return suspended
        }
        return response
      }
      1 -> {
        ResultChecks.throwOnFailure(result)
        return result
      }
      else -> {
        Failures.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
        return null
      }
    }
  }

  override fun invoke(value: Any?, completion: Any?): Any? {
    val s = value as String
    return (create(completion as SuspendContinuation<*>, s) as BlogHomescreenContinuation).invokeSuspend(UnitValue.INSTANCE)
  }

  override fun create(completion: SuspendContinuation<*>, value: Any?): SuspendContinuation<*> {
    return BlogHomescreenContinuation(controller, key, completion as SuspendContinuation<BlogHomescreenContinuation>).also {
      it.p1 = value
    }
  }
}
