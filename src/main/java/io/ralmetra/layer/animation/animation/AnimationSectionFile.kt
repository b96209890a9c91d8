/*
 * Describes one section file: three optional path strings and a required timeStep.
 */
package io.ralmetra.layer.animation.animation

data class AnimationSectionFile(
    val file: String?,
    val focusPointOverviewPath: String?,
    val focusPointTilePath: String?,
    val timeStep: Long)
