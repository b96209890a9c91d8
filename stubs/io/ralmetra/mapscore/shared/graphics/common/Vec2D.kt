// Stand-in for the map SDK's (native renderer's) record Vec2D: plain data.
package io.ralmetra.mapscore.shared.graphics.common

data class Vec2D(val x: Double, val y: Double)
