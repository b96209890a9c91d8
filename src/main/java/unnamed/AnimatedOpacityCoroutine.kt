/*
 * Animates to 1 when the flag is true or 0 otherwise, then calls content.
 */
package unnamed

internal suspend fun AnimatedOpacityCoroutine(
    animatable: Animatable<Float, *>,
    boolean: Boolean,
    animationSpec: AnimationSpec<Float>,
    content: () -> Unit
) {
    animatable.animateTo(if (boolean) 1.0F else 0.0F, animationSpec)
    content()
}
