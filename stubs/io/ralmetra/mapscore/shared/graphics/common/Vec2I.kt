// Stand-in for the map SDK's (native renderer's) record Vec2I: plain data.
package io.ralmetra.mapscore.shared.graphics.common

data class Vec2I(val x: Int, val y: Int)
