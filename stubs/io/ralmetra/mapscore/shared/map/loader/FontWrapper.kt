// Stand-in for the map SDK's record FontWrapper (native text renderer): plain data.
package io.ralmetra.mapscore.shared.map.loader

import io.ralmetra.mapscore.shared.graphics.common.Vec2D

data class FontWrapper(
    val name: String,
    val lineHeight: Double,
    val base: Double,
    val bitmapSize: Vec2D,
    val size: Double,
    val distanceRange: Double,
)
