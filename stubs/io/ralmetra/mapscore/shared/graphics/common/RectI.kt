// Stand-in for the map SDK's (native renderer's) record RectI: plain data.
package io.ralmetra.mapscore.shared.graphics.common

data class RectI(val x: Int, val y: Int, val width: Int, val height: Int)
