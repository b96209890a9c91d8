/*
 * Captures a time, two type identifiers and an optional section transition progress.
 */
package io.ralmetra.layer.animation.animation

data class AnimationState(
    val time: Long,
    val typeIdentifier: String,
    val fileTypeIdentifier: String,
    val sectionTransitionProgress: Float?
)
