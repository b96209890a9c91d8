// Stand-in for the map SDK's (native renderer's) record Vec2F: plain data.
package io.ralmetra.mapscore.shared.graphics.common

data class Vec2F(val x: Float, val y: Float)
