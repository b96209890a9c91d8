/*
 * Bundles optional overview metadata: a reference-system string, focus-point coordinates and data
 * sources.
 */
package io.ralmetra.layer.animation.animation

import io.ralmetra.mapscore.shared.map.coordinates.Coord

data class AnimationOverviewMetadata(
    val coordinateReferenceSystem: String?,
    val focusPoints: ArrayList<Coord>?,
    val dataSources: ArrayList<AnimationDatasource>?,
)
