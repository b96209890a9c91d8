/*
 * Updates a home-screen widget that shows a webcam image. loadData reads the widget's saved
 * configuration and chooses one webcam. It then hands a request for that webcam's latest image to
 * an asynchronous loader, whose thumbnail, result and error callbacks carry the work onward. A
 * missing configuration, an unknown configured station or a null last location ends loadData
 * without loading anything.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.location.Location
import ch.admin.meteoswiss.R
import ch.admin.meteoswiss.shared.map.WebcamInfo
import ch.admin.meteoswiss.widget.WebcamAppWidgetProvider
import ch.admin.meteoswiss.widget.common.AbstractWidgetProvider
import ch.admin.meteoswiss.widget.webcam.model.WebcamWidgetConfig
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class WebcamAppWidgetUpdater(
    context: Context,
    appWidgetId: Int,
) : AppWidgetBase(context, appWidgetId) {
    override val receiverClass: Class<out AbstractWidgetProvider>
        get() = WebcamAppWidgetProvider::class.java

    /**
     * One hour, in milliseconds.
     */
    override val refreshInterval: Long get() = 3600000L

    override val layoutName: String get() = LAYOUT_NAME

    override suspend fun loadData(forceUpdate: Boolean, refreshAction: WidgetRefreshAction) {

        // Without stored configuration for this widget id there is nothing to show.
        val webcamWidgetConfig = config ?: return



        val context0 = this.context
        val metadataDatabase = MetadataDatabaseProvider.get(context0)

        // Fixed station, else the fallback postal code without location access, else the current location.
        val webcam = if(!webcamWidgetConfig.gps && webcamWidgetConfig.stationId != null){
            val s1 = webcamWidgetConfig.stationId
            val firstOrNull = metadataDatabase.getAllWebcams().firstOrNull { x: WebcamInfo -> x.stationId == s1 }
            // A configured station that is no longer among the known webcams ends the update
            // without any error.
            if(firstOrNull == null) return
            firstOrNull as WebcamInfo


        }else if(!LocationPermissions.hasBackgroundLocationPermission(context0) || !ContextUtils.isLocationEnabled(context0)){
            val postalCode: String = context0.getString(R.string.fallback_plz)
            val homescreenDatabase = HomescreenDatabaseHolder.getInstance(context0)
            val fallbackPlz = metadataDatabase.getFallbackPlz(postalCode, homescreenDatabase)
            val location = PlzLocationResolver.resolve(metadataDatabase, fallbackPlz)
            // Asks for only the single closest webcam. first() throws if that list comes back
            // empty.
            val nearbyWebcams = metadataDatabase.getClosestWebcams(location.lat, location.lon, 1)

            nearbyWebcams.first()
        }else {
            val locationProvider = LocationService.getInstance(context0);
            // The last known location is read on the IO dispatcher, and a null result ends the
            // update.
            val lastLocation: Location? = withContext(Dispatchers.IO){ locationProvider.lastLocation }
            val loc = if(lastLocation == null) return else lastLocation
            val closestWebcams =
                metadataDatabase.getClosestWebcams(loc.latitude, loc.longitude, 1);
            closestWebcams.first()
        }

        val stationId = webcam.stationId
        // The image address is built from the chosen webcam's station id.
        val url = "https://app-prod-static.example/v1/webcam_latest_${stationId}.jpg"
        val webcamImageRequest = ConnectionCloseHeaderHandler(UrlRequest(url))
        val asyncImageLoader = AsyncImageLoader<Bitmap, ConnectionCloseHeaderHandler, Bitmap>()
        asyncImageLoader.loader = ThumbnailCallback(this)
        asyncImageLoader.resultCallback = WebcamImageCallback(this, webcam, refreshAction)
        asyncImageLoader.errorCallback = RefreshErrorCallback(refreshAction)
        // Results reach the widget through the callbacks set above, not through a return value of
        // loadData.
        asyncImageLoader.load(webcamImageRequest)

    }


    override val config: WebcamWidgetConfig? get() {
        val appWidgetId = this.appWidgetId
        // Mode 0 is the private mode. Each widget's configuration is stored as JSON under a key
        // built from its id.
        val preferences = this.context.getSharedPreferences("widget_config_webcam", 0)


        val key = "widgetId_$appWidgetId"
        // A missing key means this widget has not been configured, so config is null.
        val string = preferences.getString(key, null) ?: return null

        // Every read of the property parses the stored JSON again with a new Gson instance, so
        // callers get a fresh object each time.
        return Gson().fromJson(string, WebcamWidgetConfig::class.java)
    }

    companion object {
        private const val LAYOUT_NAME: String = "webcam"
    }
}
