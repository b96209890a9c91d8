// Stand-in for the map SDK's record RectCoord (native renderer): plain data.
package io.ralmetra.mapscore.shared.map.coordinates

data class RectCoord(val topLeft: Coord, val bottomRight: Coord)
