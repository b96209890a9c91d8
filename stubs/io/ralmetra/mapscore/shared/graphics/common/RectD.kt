// Stand-in for the map SDK's (native renderer's) record RectD: plain data.
package io.ralmetra.mapscore.shared.graphics.common

data class RectD(val x: Double, val y: Double, val width: Double, val height: Double)
