// Stand-in for the map SDK's record MapCoordinateSystem (native renderer): plain data.
package io.ralmetra.mapscore.shared.map.coordinates

data class MapCoordinateSystem(val identifier: Int, val bounds: RectCoord, val unitToScreenMeterFactor: Float)
