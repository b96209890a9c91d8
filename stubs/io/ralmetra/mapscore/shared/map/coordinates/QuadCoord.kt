// Stand-in for the map SDK's record QuadCoord (native renderer): plain data.
package io.ralmetra.mapscore.shared.map.coordinates

data class QuadCoord(val topLeft: Coord, val topRight: Coord, val bottomRight: Coord, val bottomLeft: Coord)
