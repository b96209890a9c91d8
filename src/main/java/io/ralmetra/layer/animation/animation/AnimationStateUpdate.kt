/*
 * Value holding an animation time and identifiers, where progress, step and product may be null.
 */
package io.ralmetra.layer.animation.animation

data class AnimationStateUpdate(
    val time: Long,
    val sectionTransitionProgress: Float?,
    val typeIdentifier: String,
    val fileTypeIdentifier: String,
    val timeStep: Long?,
    val product: String?,
)
