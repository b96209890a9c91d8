// Stand-in for the map SDK's record FontGlyph (native text renderer): plain data.
package io.ralmetra.mapscore.shared.map.loader

import io.ralmetra.mapscore.shared.graphics.common.Quad2dD
import io.ralmetra.mapscore.shared.graphics.common.Vec2D

data class FontGlyph(val charCode: String, val advance: Vec2D, val boundingBoxSize: Vec2D, val bearing: Vec2D, val uv: Quad2dD)
