/*
 * Reacts to each emitted pf2.a state by animating target.b and the shared toolbar progress. invoke
 * calls create, which copies the state into a fresh instance, and then runs invokeSuspend at once,
 * so each emission gets its own instance. Ordinals 0 and 2 fade the view out and drive toolbar
 * progress to 0.0f. Ordinal 1 hands the view to vz8.a and drives progress to 1.0f. The shared view
 * model's l holds the running progress job, so each branch cancels it before storing a new one.
 */
package ch.admin.meteoswiss.v3.home

import android.view.View
import android.view.animation.AccelerateInterpolator

import unnamed.AnimatorConfigurator
import unnamed.ForcedToolbarProgressAnimation
import unnamed.as8
import kotlin.coroutines.jvm.internal.DebugMetadata
import kotlin.coroutines.Continuation
import unnamed.pf2
import unnamed.qz8
import kotlinx.coroutines.launch
import unnamed.vz8
import kotlin.coroutines.jvm.internal.SuspendLambda
import androidx.lifecycle.viewModelScope

@DebugMetadata(c = "ch.admin.meteoswiss.v3.home.HomeFragment\$onViewCreated\$2\$8", f = "HomeFragment.kt", l = [], m = "invokeSuspend", v = 2)
internal class HomeStateAnimator(
    private val target: as8,
    private val fragment: HomeFragment,
    completion: Continuation<in HomeStateAnimator>?
) : SuspendLambda(2, completion), Function2<pf2.a, Continuation<Unit>?, Any?> {

    /**
     * Set only by create; invokeSuspend asserts it is non-null, so running an instance not built
     * by create throws.
     */
    private var state: pf2.a? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val state = this.state!!
        result.getOrThrow()
        val configurator = AnimatorConfigurator(0)
        // Branches on ordinal rather than on the constant: 0 and 2 share the fade-out path, and
        // any ordinal other than 0, 1 or 2 throws NoWhenBranchMatchedException.
        return when (state.ordinal) {
            0, 2 -> {
                // Fade the view out unless it is already hidden
                val view: View = target.b
                // 8 is View.GONE. An already transparent or gone view only has pending animations
                // cancelled, so the qz8 end action is not attached in that case.
                if (view.alpha == 0.0f || view.visibility == 8) {
                    view.animate().cancel()
                } else {
                    view.animate().apply {
                        cancel()
                        duration = 500L
                        alpha(0.0f)
                        interpolator = AccelerateInterpolator()
                        withEndAction(qz8(view))
                        configurator.apply(this)
                    }
                }
                val tToolbarProgress = fragment.getSharedViewModel()
                // Cancels the job from the previous state change before replacing it, so an older
                // animation toward the other target is stopped rather than left running alongside
                // the new one.
                tToolbarProgress.l?.cancel(null)
                tToolbarProgress.l = tToolbarProgress.viewModelScope.launch(block = ForcedToolbarProgressAnimation(tToolbarProgress, 0.0f, null))
                Unit
            }
            1 -> {
                vz8.a(target.b, configurator, 2)
                val tToolbarProgress = fragment.getSharedViewModel()
                tToolbarProgress.l?.cancel(null)
                tToolbarProgress.l = tToolbarProgress.viewModelScope.launch(block = ForcedToolbarProgressAnimation(tToolbarProgress, 1.0f, null))
                Unit
            }
            else -> {
                throw NoWhenBranchMatchedException()
            }
        }
    }

    override fun invoke(p1: pf2.a, p2: Continuation<Unit>?): Any? {
        // p2 is asserted non-null, so a null continuation throws before create runs.
        return (create(p1, p2!!) as HomeStateAnimator).invokeSuspend(Result.success(Unit))
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val animator = HomeStateAnimator(target, fragment, completion as Continuation<in HomeStateAnimator>?)
        animator.state = value as pf2.a
        return animator
    }
}
