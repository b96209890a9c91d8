/*
 * Value for one crowdsourced point: icon keys with a fallback, an identifier, a timestamp, a map
 * coordinate and a 2D size.
 */
package io.ralmetra.layer.animation.animation

import io.ralmetra.mapscore.shared.graphics.common.Vec2F
import io.ralmetra.mapscore.shared.map.coordinates.Coord

data class CrowdsourcingDataPoint(
    val iconKey: String,
    val iconFallbackKey: String,
    val identifier: String,
    val timestamp: Long,
    val coordinate: Coord,
    val size: Vec2F,
)
