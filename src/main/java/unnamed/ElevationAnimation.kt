package unnamed

/**
 * Suspending step of the floating action button elevation: hands [target] to [animator].
 */
internal class ElevationAnimation(
    private val animator: ElevationAnimator,
    private val target: ElevationTarget
) {

    /**
     * Returns only when animateTo returns, so later steps wait for it.
     */
    suspend fun animate() {
        animator.animateTo(target)
    }
}
