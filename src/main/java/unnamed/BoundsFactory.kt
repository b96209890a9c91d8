/*
 * Turns each map bounds type into a fixed rectangle. The `when` covers every type, so a new enum
 * value will not compile until it gets a rectangle.
 */
package unnamed

import ch.admin.meteoswiss.shared.map.BoundsType
import io.ralmetra.mapscore.shared.map.coordinates.Coord
import io.ralmetra.mapscore.shared.map.coordinates.RectCoord

/** The map area of each bounds type, in Swiss LV95 coordinates (EPSG:2056). */
object BoundsFactory {
    @JvmStatic
    fun create(type: BoundsType): RectCoord = when (type) {
        BoundsType.MAXIMUM -> rect(2255000.0, 1480000.0, 3065000.0, 900000.0)
        BoundsType.RADAR -> rect(2255000.0, 1480000.0, 2965000.0, 980000.0)
        // Both Switzerland types share one rectangle.
        BoundsType.SWITZERLAND, BoundsType.BBOX_SWITZERLAND -> rect(2485000.0, 1296000.0, 2834000.0, 1075000.0)
        BoundsType.TIGHT_SWITZERLAND -> rect(2510000.0, 1290000.0, 2810000.0, 1080000.0)
    }

    /**
     * The first corner is top-left and the second bottom-right, so top holds the larger northing.
     * For example, MAXIMUM spans 810 km east to west and 580 km north to south, at height zero.
     */
    private fun rect(left: Double, top: Double, right: Double, bottom: Double) =
        RectCoord(Coord(2056, left, top, 0.0), Coord(2056, right, bottom, 0.0))
}
