// Stand-in for the map SDK's (native renderer's) record Color: plain data.
package io.ralmetra.mapscore.shared.graphics.common

data class Color(val r: Float, val g: Float, val b: Float, val a: Float)
