/*
 * Turns each BoundsType into a fixed camera rectangle: create picks four edge values per type, and
 * rect wraps them as two corner coordinates.
 */
package ch.admin.meteoswiss.v3.map

import ch.admin.meteoswiss.shared.map.BoundsType
import io.ralmetra.mapscore.shared.map.coordinates.Coord
import io.ralmetra.mapscore.shared.map.coordinates.CoordinateSystemIdentifiers
import io.ralmetra.mapscore.shared.map.coordinates.RectCoord

/** The camera bounds of a BoundsType, in the v3 map's coordinate system (EPSG:2056, metres). */
object MapBounds {
    @JvmStatic
    fun create(type: BoundsType): RectCoord = when (type) {
        BoundsType.MAXIMUM -> rect(2420000.0, 1350000.0, 2900000.0, 1030000.0)
        // SWITZERLAND and BBOX_SWITZERLAND share one rectangle.
        BoundsType.SWITZERLAND, BoundsType.BBOX_SWITZERLAND -> rect(2485000.0, 1296000.0, 2834000.0, 1075000.0)
        BoundsType.TIGHT_SWITZERLAND -> rect(2500000.0, 1290000.0, 2820000.0, 1080000.0)
        BoundsType.RADAR -> rect(2255000.0, 1480000.0, 3065000.0, 890000.0)
    }

    /**
     * Top is passed with the larger northing, so the first corner is the top-left one. For
     * example, MAXIMUM spans 480000 m east to west and 320000 m north to south.
     */
    private fun rect(left: Double, top: Double, right: Double, bottom: Double): RectCoord {
        val system = CoordinateSystemIdentifiers.EPSG2056()
        return RectCoord(Coord(system, left, top, 0.0), Coord(system, right, bottom, 0.0))
    }
}
