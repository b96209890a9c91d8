package unnamed

import ch.admin.meteoswiss.shared.general.CoordinateHelper
import ch.admin.meteoswiss.shared.map.MetadataDatabase

/** Where a postcode lies. */
object PlzLocations {
    class Center(val lat: Double, val lon: Double)

    /** The postcode's centre, stored in CH1903 and given in WGS84. */
    fun center(database: MetadataDatabase, plz: String): Center {
        val ch1903 = database.getPlzLocation(plz.toInt())
        val wgs84 = CoordinateHelper.getPositionWgs84FromCh1903(ch1903[0], ch1903[1])
        return Center(wgs84[0].toDouble(), wgs84[1].toDouble())
    }
}
