/*
 * Pairs a time and coordinate with an initial flag and an integer type.
 */
package io.ralmetra.layer.animation.animation

import io.ralmetra.mapscore.shared.map.coordinates.Coord

data class AnimationVectorElement(
    val time: Long,
    val position: Coord,
    val isInitial: Boolean,
    val type: Int,
)
