/*
 * Runs a decay animation from 0 at the given velocity, scrolling by each frame's change in value,
 * and returns the velocity left when it stops; a speed of 1 or less is returned untouched.
 */
package unnamed

import java.util.concurrent.CancellationException

suspend fun DefaultFlingBehavior.performFling(
    initialVelocity: Float,
    scrollScope: ScrollHandler.Scope
): Float {
    if (Math.abs(initialVelocity) > 1f) {
        var velocityLeft = initialVelocity
        var lastValue = 0f
        val animationState = AnimationState(0f, initialVelocity)

        try {
            animationState.animateDecay(this.a, false) {
                val delta = value - lastValue
                val consumed = scrollScope.scrollBy(delta)
                lastValue = value
                velocityLeft = velocity
                // Stops once more than 0.5 of a step goes unconsumed, e.g. delta 10 with 9
                // consumed.
                if (Math.abs(delta - consumed) > 0.5f) {
                    cancelAnimation()
                }
            }
        } catch (_: CancellationException) {
            velocityLeft = animationState.velocity
        }

        return velocityLeft
    }
    return initialVelocity
}
