// Stand-in for the map SDK's record MapConfig (native renderer): plain data.
package io.ralmetra.mapscore.shared.map

import io.ralmetra.mapscore.shared.map.coordinates.MapCoordinateSystem

data class MapConfig(val mapCoordinateSystem: MapCoordinateSystem)
