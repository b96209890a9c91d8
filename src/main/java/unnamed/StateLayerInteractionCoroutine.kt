/*
 * Suspends while animating the state layer's alpha to targetAlpha with the given spec.
 */
package unnamed

import androidx.compose.animation.core.AnimationSpec

internal suspend fun StateLayer.stateLayerInteractionCoroutine(
    targetAlpha: Float, animationSpec: AnimationSpec<Float>
) {
    animatable.animateTo(targetAlpha, animationSpec)
}
