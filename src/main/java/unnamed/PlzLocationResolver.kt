package unnamed

import ch.admin.meteoswiss.shared.general.CoordinateHelper
import ch.admin.meteoswiss.shared.map.LatLon
import ch.admin.meteoswiss.shared.map.MetadataDatabase

/**
 * The WGS84 position of a postcode id (e.g. "800100"), from its CH1903 position in the metadata
 * database.
 */
object PlzLocationResolver {
    fun resolve(database: MetadataDatabase, plz: String): LatLon {
        val ch1903 = database.getPlzLocation(plz.toInt())
        val wgs84 = CoordinateHelper.getPositionWgs84FromCh1903(ch1903[0], ch1903[1])
        return LatLon(wgs84[0], wgs84[1])
    }
}
