// Stand-in for the map SDK's (native renderer's) record Quad2dD: plain data.
package io.ralmetra.mapscore.shared.graphics.common

data class Quad2dD(val topLeft: Vec2D, val topRight: Vec2D, val bottomRight: Vec2D, val bottomLeft: Vec2D)
