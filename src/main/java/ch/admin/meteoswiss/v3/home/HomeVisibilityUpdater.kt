/*
 * Copies each emitted Boolean into the back-press callback's enabled flag, so back presses reach
 * that callback only while the last value was true. invoke builds a new instance through create,
 * which stores the value, and then runs invokeSuspend straight away.
 */
package ch.admin.meteoswiss.v3.home

import kotlin.coroutines.jvm.internal.DebugMetadata
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

@DebugMetadata(c = "ch.admin.meteoswiss.v3.home.HomeFragment\$onViewCreated\$2\$7", f = "HomeFragment.kt", l = [], m = "invokeSuspend", v = 2)
internal class HomeVisibilityUpdater(
    private val backPressCallback: HomeBackPressCallback,
    completion: Continuation<in HomeVisibilityUpdater>?
) : SuspendLambda(2, completion), Function2<Boolean, Continuation<Unit>?, Any?> {

    /**
     * Filled in by create; the false default is seen only if invokeSuspend runs on an instance
     * that create did not make.
     */
    private var visible: Boolean = false

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val zVisible = this.visible
        result.getOrThrow()
        // Enable or disable the back callback and notify its change listener
        backPressCallback.isEnabled = zVisible
        return Unit
    }

    override fun invoke(p1: Boolean, p2: Continuation<Unit>?): Any? {
        // A null p2 fails the non-null assertion and throws before the callback is touched.
        return (create(p1, p2!!) as HomeVisibilityUpdater).invokeSuspend(Result.success(Unit))
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val update = HomeVisibilityUpdater(backPressCallback, completion as Continuation<in HomeVisibilityUpdater>?)
        update.visible = value as Boolean
        return update
    }
}
