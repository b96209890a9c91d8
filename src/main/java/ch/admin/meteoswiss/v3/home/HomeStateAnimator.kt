package ch.admin.meteoswiss.v3.home

import android.view.View
import android.view.animation.AccelerateInterpolator

import unnamed.AnimatorConfigurator
import unnamed.ForcedToolbarProgressAnimation
import unnamed.as8
import unnamed.e23
import unnamed.fo1
import unnamed.g91
import unnamed.ic4
import unnamed.jn8
import unnamed.mn6
import unnamed.pf2
import unnamed.qz8
import unnamed.vb9
import unnamed.vz8
import unnamed.wy7
import unnamed.wz6

@fo1(c = "ch.admin.meteoswiss.v3.home.HomeFragment\$onViewCreated\$2\$8", f = "HomeFragment.kt", l = [], m = "invokeSuspend", v = 2)
internal class HomeStateAnimator(
    private val target: as8,
    private val fragment: HomeFragment,
    completion: g91<in HomeStateAnimator>?
) : wy7(2, completion), e23<pf2.a, g91<jn8>?, Any?> {

    private var state: pf2.a? = null

    override fun A(result: Any?): Any? {
        // state is set in w before A runs; the !! throws if A runs on an instance that w did not
        // build.
        val state = this.state!!
        mn6.b(result)
        val configurator = AnimatorConfigurator(0)
        // Ordinals 0 and 2 fade the view out and drive toolbar progress to 0, ordinal 1 shows it
        // and drives progress to 1, and any other ordinal goes to ic4.a().
        return when (state.ordinal) {
            0, 2 -> {
                // Fade the view out unless it is already hidden
                val view: View = target.b
                // Alpha 0 or GONE (8) leaves nothing to fade, so only pending animations are
                // cancelled.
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
                // The previous progress job in l gets k(null) before l is replaced, so quick state
                // changes keep only the newest job referenced.
                tToolbarProgress.l?.k(null)
                tToolbarProgress.l = vb9.g(wz6.a(tToolbarProgress), null, null, ForcedToolbarProgressAnimation(tToolbarProgress, 0.0f, null), 3)
                jn8.a
            }
            1 -> {
                vz8.a(target.b, configurator, 2)
                val tToolbarProgress = fragment.getSharedViewModel()
                tToolbarProgress.l?.k(null)
                tToolbarProgress.l = vb9.g(wz6.a(tToolbarProgress), null, null, ForcedToolbarProgressAnimation(tToolbarProgress, 1.0f, null), 3)
                jn8.a
            }
            else -> {
                ic4.a()
                null
            }
        }
    }

    override fun s(p1: pf2.a, p2: g91<jn8>?): Any? {
        return (w(p2, p1) as HomeStateAnimator).A(jn8.a)
    }

    override fun w(completion: g91<*>?, value: Any?): g91<*> {
        val animator = HomeStateAnimator(target, fragment, completion as g91<in HomeStateAnimator>?)
        animator.state = value as pf2.a
        return animator
    }
}
