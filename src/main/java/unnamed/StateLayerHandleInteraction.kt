/*
 * Animates the layer's animatable to 0f, with the given alpha state as the second argument.
 */
package unnamed

suspend fun StateLayer.fadeInteractionAlpha(targetAlpha: State<Float>) {
    animatable.animateTo(0f, targetAlpha)
}
