/*
 * Turns device positions into short-term weather for the current quadrant. resume registers a
 * location listener, each position goes to the manager, and the manager asks the Delegate to load
 * a quadrant when it needs one. load fetches that quadrant's rules and code image on the main
 * scope, stores them in fields the Delegate reads, and signals the manager. Everything else the
 * manager reports is forwarded unchanged to the Callback. setCallback must come before resume, as
 * reports made while callback is null are lost.
 */
package w4

import android.content.Context
import android.graphics.Bitmap
import android.location.Location
import ch.admin.meteoswiss.net.model.GpsPlzOverview
import ch.admin.meteoswiss.net.model.RuleModel
import ch.admin.meteoswiss.shared.kurzfrist_gps.KurzfristGpsGraphData
import ch.admin.meteoswiss.shared.kurzfrist_gps.KurzfristGpsManager
import ch.admin.meteoswiss.shared.kurzfrist_gps.KurzfristGpsWeather
import ch.admin.meteoswiss.shared.map.FavoriteLocation
import ch.admin.meteoswiss.shared.map.FavoriteWeatherstation
import ch.admin.meteoswiss.shared.map.MapViewRenderer
import ch.admin.meteoswiss.shared.map.WebcamInfo
import ch.admin.meteoswiss.v3.home.model.ShorttermQuadrantWeatherRuleDto
import com.squareup.moshi.Moshi
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import retrofit2.Response
import unnamed.BackendServices
import unnamed.CommonJsonAdapters
import unnamed.HttpCacheUtils
import unnamed.LocationService
import unnamed.MetadataDatabaseProvider
import unnamed.PhraseCallback
import unnamed.Resource
import unnamed.UserPreferences
import unnamed.locationState

/**
 * The GPS weather's loader. It follows the device position (LocationService) and drives the
 * short-term manager (KurzfristGpsManager) with it through its delegate, as the home's
 * ShorttermGpsController does: a position gives the nearest place and station, the closest webcams
 * and the quadrant, whose rules and code image come from the backend; the rule that the manager
 * matches at the position goes to the callback as a RuleModel, with the manager's graph, timeline
 * and restart calls.
 */
class MapLoader(context: Context, mapViewRenderer: MapViewRenderer) {

    interface Callback {
        /** NONE: no position can be had; LOCATION: waiting for the position; NETWORK: the position is known. */
        enum class LocationStatus { NONE, LOCATION, NETWORK }

        fun onWebcamBitmapLoaded(webcam: WebcamInfo, webcamBitmap: Bitmap)
        fun onRefreshFinished(success: Boolean)
        fun onWebcamsLoaded(webcams: ArrayList<WebcamInfo>)
        fun onLoadingIndicatorChanged(hidden: Boolean)
        fun onVisibleRangeChanged(start: Double, end: Double)
        fun onFavoritesLoaded(favoriteLocations: ArrayList<FavoriteLocation>, favoriteWeatherstations: ArrayList<FavoriteWeatherstation>)
        fun onFadeOutRequested()
        fun onOverviewLoaded(gpsPlzOverview: GpsPlzOverview)
        fun onLoadFailed(retry: Runnable?, showError: Boolean, exception: Exception)
        fun onGraphDataLoaded(graphData: KurzfristGpsGraphData, start: Long, end: Long)
        fun onSubtitleChanged(text: String)
        fun onLocationStatusChanged(locationStatus: LocationStatus)
        fun onRuleModelLoaded(ruleModel: RuleModel)
    }

    /**
     * Held as the application context, so the loader keeps no screen alive.
     */
    private val context = context.applicationContext
    private val backend = BackendServices.getInstance(this.context)
    /**
     * MainScope runs the loads on the main thread, where the callbacks are then called too.
     */
    private val scope = MainScope()
    private val moshi = Moshi.Builder().add(CommonJsonAdapters.factory).build()
    private var callback: Callback? = null
    private var loadJob: Job? = null
    /**
     * Replaced only by a successful load; after a failure the previous quadrant's rules and image
     * stay in use.
     */
    private var rules: List<ShorttermQuadrantWeatherRuleDto> = emptyList()
    private var codes: Bitmap? = null
    /**
     * The quadrant of the latest load; pause copies it to pausedQuadrant only if that load was
     * still running.
     */
    private var loadingQuadrant: String? = null
    private var pausedQuadrant: String? = null

    /**
     * The text language key is read once, when the loader is built.
     */
    private val manager = KurzfristGpsManager.kurzfristGpsManager(MetadataDatabaseProvider.get(this.context),
        UserPreferences.getInstance(this.context).textProductLanguage.value.key, Delegate(), mapViewRenderer, false)

    private val locationListener = object : LocationService.LocationListener {
        override fun onLocationChanged(location: Location) {
            // Every position report sets the status to NETWORK before the manager gets the
            // coordinates.
            callback?.onLocationStatusChanged(Callback.LocationStatus.NETWORK)
            manager.setPosition(location.latitude, location.longitude)
        }
    }

    fun setCallback(callback: Callback) {
        this.callback = callback
    }

    /** Starts following the position. */
    fun resume() {
        val enabled = context.locationState().isEnabled
        callback?.onLocationStatusChanged(if (enabled) Callback.LocationStatus.LOCATION else Callback.LocationStatus.NONE)
        LocationService.getInstance(context).addListener(locationListener)
        // The field is cleared before load, so a second resume does not start the same load again.
        pausedQuadrant?.let {
            pausedQuadrant = null
            load(it)
        }
    }

    /** Stops following the position and drops a load under way; resume() starts that load again. */
    fun pause() {
        LocationService.getInstance(context).removeListener(locationListener)
        // A running job would have hidden the indicator itself; as cancel stops it before that
        // point, pause hides it here.
        if (loadJob?.isActive == true) {
            pausedQuadrant = loadingQuadrant
            callback?.onLoadingIndicatorChanged(true)
        }
        loadJob?.cancel()
    }

    private suspend fun <T> fetch(call: suspend (String?) -> Response<T>?): Resource<T> =
        HttpCacheUtils.newStateFlow(call).first { it !is Resource.ResourceLoading }

    /** Loads the quadrant's rules and code image, then tells the manager that its data is there. */
    private fun load(quadrant: String) {
        // Cancelling the previous job keeps an older quadrant's late result from overwriting rules
        // and codes.
        loadJob?.cancel()
        loadingQuadrant = quadrant
        loadJob = scope.launch {
            callback?.onLoadingIndicatorChanged(false)
            // The two requests run one after the other; each waits through fetch for its first
            // non-loading state.
            val rulesResource = fetch { backend.apiService.quadrantRules(it, quadrant) }
            val codesResource = fetch { backend.apiService.quadrantCodes(it, quadrant) }
            callback?.onLoadingIndicatorChanged(true)
            // A rules error wins over a codes error, so when both fail only the first is reported;
            // a Throwable that is not an Exception is wrapped.
            val error = (rulesResource as? Resource.ResourceError)?.exception ?: (codesResource as? Resource.ResourceError)?.exception
            if (error != null) {
                callback?.onLoadFailed(Runnable { load(quadrant) }, true, error as? Exception ?: RuntimeException(error))
                callback?.onRefreshFinished(false)
            } else {
                // Missing rules become an empty list, after which updatePhrase finds no match.
                rules = rulesResource.valueOrNull()?.rules.orEmpty()
                codes = codesResource.valueOrNull()
                // Called only after both fields are set, so Delegate calls that follow read the
                // new data.
                manager.finishedLoadingZip(quadrant, false)
                callback?.onRefreshFinished(true)
            }
        }
    }

    /** The rule in the classic screens' form: the same JSON read as a RuleModel. */
    private fun ruleModel(rule: ShorttermQuadrantWeatherRuleDto): RuleModel =
        moshi.adapter(RuleModel::class.java).fromJsonValue(moshi.adapter(ShorttermQuadrantWeatherRuleDto::class.java).toJsonValue(rule))!!

    private inner class Delegate : PhraseCallback() {
        override fun startLoadingZip(quadrantIdentifier: String) = load(quadrantIdentifier)

        /**
         * Reads the code image's ARGB pixel, or 0 while no image is loaded; coordinates outside
         * the bitmap make getPixel throw.
         */
        override fun getPhraseValue(pixelX: Int, pixelY: Int): Int = codes?.getPixel(pixelX, pixelY) ?: 0

        override fun updatePhrase(weather: KurzfristGpsWeather) {
            // The first rule whose value equals the matched one is sent; with none, the callback
            // hears nothing.
            rules.firstOrNull { it.value == weather.value }?.let { callback?.onRuleModelLoaded(ruleModel(it)) }
        }

        override fun drawGraph(data: KurzfristGpsGraphData, start: Long, end: Long) {
            callback?.onGraphDataLoaded(data, start, end)
        }

        override fun drawGraphTimeline(percentage1: Double, percentage2: Double) {
            callback?.onVisibleRangeChanged(percentage1, percentage2)
        }

        override fun restartWeatherAnimation() {
            callback?.onFadeOutRequested()
        }

        override fun updateWebcams(webcams: ArrayList<WebcamInfo>) {
            callback?.onWebcamsLoaded(webcams)
        }

        override fun updateNearbyViews(plz: ArrayList<FavoriteLocation>, closestWeatherstation: ArrayList<FavoriteWeatherstation>) {
            callback?.onFavoritesLoaded(plz, closestWeatherstation)
            // The subtitle is the first nearest place's name; an empty list leaves it unchanged.
            plz.firstOrNull()?.let { callback?.onSubtitleChanged(it.name) }
        }
    }
}
