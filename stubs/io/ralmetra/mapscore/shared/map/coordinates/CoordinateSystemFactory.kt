// Stand-in for the map SDK's CoordinateSystemFactory (native renderer).
package io.ralmetra.mapscore.shared.map.coordinates

abstract class CoordinateSystemFactory {
    companion object {
        /** LV95, bounded by the extent of Switzerland. */
        @JvmStatic
        fun getEpsg2056System(): MapCoordinateSystem = MapCoordinateSystem(
            CoordinateSystemIdentifiers.EPSG2056(),
            RectCoord(
                Coord(CoordinateSystemIdentifiers.EPSG2056(), 2485000.0, 1296000.0, 0.0),
                Coord(CoordinateSystemIdentifiers.EPSG2056(), 2834000.0, 1075000.0, 0.0),
            ),
            1f,
        )
    }
}
