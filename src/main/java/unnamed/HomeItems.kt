package unnamed

import android.graphics.Bitmap
import ch.admin.meteoswiss.shared.map.BoundsType
import ch.admin.meteoswiss.v3.home.blog.BlogPostDto
import ch.admin.meteoswiss.v3.home.model.LocationForecastDto
import ch.admin.meteoswiss.v3.home.model.MeasurementStationOverviewModel
import ch.admin.meteoswiss.v3.settings.homescreen.OrderableHomescreenTile

/** A row of the home list of HomeFragment. */
interface HomeItem

/** The head of the home list: its title and the place it is about. */
data class HomeHeaderItem(val title: String, val subtitle: String?) : HomeItem

/** The forecast of one favourite place; [pressedDay] is the day shown in detail. */
data class LocalForecastItem(val forecastModel: Forecast, val pressedDay: Int) : HomeItem {
    /** The place ([stationId] is its postcode id) and its forecast, null while loading. */
    data class Forecast(val stationId: String, val name: String, val forecast: LocationForecastDto?)
}

/** The measurements of the station nearest to the user. */
data class NearestStationItem(val station: MeasurementStationOverviewModel) : HomeItem

/** A summary value over several places. */
data class AggregateItem(val title: String, val text: String) : HomeItem

/** The entry to the data points of the measurement network. */
data class HugoItem(val title: String) : HomeItem

/** The lightning outlook; the prediction is null while none is known. */
data class LightningForecastItem(val forecastModel: Prediction) : HomeItem {
    data class Prediction(val prediction: String?)
}

/** The names of the favourite places. */
data class FavoritesItem(val locations: List<String>) : HomeItem

/** The latest measurements of the favourite weather stations. */
data class WeatherStationsItem(val stations: List<MeasurementStationOverviewModel>) : HomeItem

/** A detail line about one place. */
data class PlzDetailItem(val name: String, val text: String) : HomeItem

/** Measurements of a group of private stations. */
data class NetatmoItem(val title: String, val text: String) : HomeItem

/** A map teaser: the map's layers and the lines it summarises (the current warnings). */
data class MapPreviewItem(val layerIds: List<Int>, val title: String, val lines: List<String>) : HomeItem

/** A rendered map image and the bounds it shows. */
data class MapImage(val bounds: BoundsType, val image: Bitmap?)

/** The radar teaser. */
data class RadarItem(val view: MapImage) : HomeItem

/** Shown while no place is chosen: asks for favourites or the location permission. */
data class PrivacyItem(val favoriteLocations: List<String>) : HomeItem

/** An image teaser. */
data class ImageItem(val title: String, val image: Bitmap?) : HomeItem

/** A post of the weather blog; its link is [baseUrl] followed by the post's url. */
data class NewsItem(val post: BlogPostDto, val baseUrl: String) : HomeItem

/** The latest image of a map. */
data class LatestMapItem(val model: MapImage) : HomeItem

/** A map teaser in detail. */
data class MapPreviewDetailItem(val model: MapImage) : HomeItem

/** A message of the backend to all users (bcm/sov), until closed. */
data class ServerWarningItem(val message: String) : HomeItem

/** The gap between the news rows, drawn without a band. */
class SeparatorNewsItem : HomeItem

/** A card of one homescreen tile ([tile]); [viewType] tells its kind of card. */
abstract class HomescreenItem(val tile: OrderableHomescreenTile) : HomeItem {
    abstract val viewType: Int
}

/** The snow, pollen and air quality of the SPORT_AND_HEALTH tile; snow and pollen say whether they have data. */
data class SnowPollenAirItem(
    val snowAvailable: Boolean,
    val snow: Resource<*>,
    val pollenAvailable: Boolean,
    val pollen: Resource<*>,
    val airquality: Resource<*>,
) : HomeItem

/** The climate monitor of the CLIMATE tile: the month it sums up, the map images of its temperature and precipitation, and its region. */
data class ClimateItem(val summary: String?, val firstText: Resource<*>, val secondText: Resource<*>, val locationName: Resource<*>) : HomeItem

/** The user reports of the CROWDSOURCING tile: whether they loaded, the end of their period and the reports. */
data class CrowdsourcingItem(val enabled: Boolean, val timestamp: Long, val reports: List<ch.admin.meteoswiss.shared.map.CrowdsourcingMeldung>) : HomeItem {
    val count get() = reports.size
}

/** The aviation weather of the FLUGWETTER tile. */
object FlugwetterItem : HomeItem

/** The backend's bcm message for the home. */
data class BcmMessage(val message: String)

/** The backend's sov message for the home. */
data class SovMessage(val message: String)
