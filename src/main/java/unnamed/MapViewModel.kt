package unnamed

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import ch.admin.meteoswiss.shared.general.CoordinateHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * State of the persistent v3 map: the user's postcode favourites, labelled on the base map.
 */
class MapViewModel(application: Application) : AndroidViewModel(application) {

    val favorites: Flow<List<ChartPoint>> = flow {
        val metadata = MetadataDatabaseProvider.get(application)
        // The favourites are postcode tiles of every size; the metadata database places them in CH1903.
        val database = HomescreenDatabaseHolder.getInstance(application)
        val points = (database.plzList(false) + database.plzList(true)).mapNotNull { plz ->
            val location = metadata.getPlzLocation(plz.toInt())
            if (location.size < 2) return@mapNotNull null
            val (lat, lon) = CoordinateHelper.getPositionWgs84FromCh1903(location[0], location[1])
            ChartPoint(metadata.getNameForPlz(plz.toInt()), lon, lat, plz)
        }
        emit(points)
    }.flowOn(Dispatchers.IO)
}
