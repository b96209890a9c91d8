package unnamed

import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.location.Location
import android.net.Uri
import android.util.Size
import androidx.annotation.StringRes
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import ch.admin.meteoswiss.R
import ch.admin.meteoswiss.net.model.ClimateMonitorOverview
import ch.admin.meteoswiss.shared.general.PushConfigEntry
import ch.admin.meteoswiss.shared.homescreen.PlzInfo
import ch.admin.meteoswiss.shared.map.BoundsType
import ch.admin.meteoswiss.shared.map.MapViewRenderer
import ch.admin.meteoswiss.sovbcm.model.SovBcm
import ch.admin.meteoswiss.v3.common.storage.model.TextProductsLanguage
import ch.admin.meteoswiss.v3.home.SnapdragonRecyclerView
import ch.admin.meteoswiss.v3.home.model.HealthOverviewDto
import ch.admin.meteoswiss.v3.home.model.HomecreenLocationForecastsDto
import ch.admin.meteoswiss.v3.home.model.MeasurementStationOverviewModel
import ch.admin.meteoswiss.v3.home.model.ShorttermQuadrantWeatherDto
import ch.admin.meteoswiss.v3.home.model.ShorttermQuadrantWeatherModel
import ch.admin.meteoswiss.v3.home.model.ShorttermQuadrantWeatherRuleDto
import ch.admin.meteoswiss.v3.home.model.WarningHomescreenDto
import ch.admin.meteoswiss.v3.search.model.WeatherStation
import ch.admin.meteoswiss.v3.settings.homescreen.OrderableHomescreenTile
import ch.admin.meteoswiss.v3.textreport.TextReportDto
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.transformLatest
import unnamed.HomeViewModel.AvailableResource

/**
 * The home screen: its list of cards (bannerFlow), built from the favourite places and stations of
 * [UserPreferences] and the homescreen data of [BackendServices], in the order of the user's
 * homescreen tiles; the sections the user chooses, which the home opens; and its detail mode, in
 * which the list gives way to an opened map until back is pressed.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class HomeViewModel(application: Application) : AndroidViewModel(application) {

    /** A section the home shows in place of its list. */
    data class Detail(@StringRes val sectionTitleResource: Int, val mapId: Int?)

    /** Whether a part of a card has data to show. */
    enum class Availability { AVAILABLE, NO_DATA }

    /** A loaded resource of a card and whether it has data. */
    data class AvailableResource<T>(val resource: Resource<T>, val availability: Availability)

    /** The state of the user reports: whether they loaded, and the end of their period. */
    data class AirqualityUpdate(val enabled: Boolean, val timestamp: Long)

    /** The language of the text products, as the home's cards read it. */
    class LanguageSettings(val language: StateFlow<TextProductsLanguage>)

    /** The settings the home's cards read besides their data. */
    class HomeStateHolder(val languageSettings: LanguageSettings)

    /** Where the GPS position of the home is kept. */
    class GpsState {
        val gpsStationFlow = MutableStateFlow<StationMeasurement?>(null)
    }

    inner class SpecialPlzInfoFlow(
        private val glassFloFlo: SharedFlow<ForecastLocations?>
    ) : Flow<List<PlzInfo>> {
        override suspend fun collect(collector: FlowCollector<List<PlzInfo>>) {
            glassFloFlo.collect {
                // Null locations or a null plz list emit an empty list, so collectors still get an
                // update.
                val plzInfoList = it?.plzs?.map { plz ->
                    PlzInfo(plz, metadataDatabase.getNameForPlz(plz.toInt()))
                } ?: listOf()
                collector.emit(plzInfoList)
            }
        }
    }

    /** The device position for the home, from [LocationService]. */
    inner class LocationController {
        private val state = GpsState()

        fun gpsState() = state

        /** The positions the location service reports while collected. */
        fun locations(): Flow<Location> = callbackFlow {
            val listener = object : LocationService.LocationListener {
                override fun onLocationChanged(location: Location) {
                    trySend(location)
                }
            }
            val service = LocationService.getInstance(context)
            service.addListener(listener)
            awaitClose { service.removeListener(listener) }
        }
    }

    val context: Context get() = getApplication()
    val backendServices: BackendServices = BackendServices.getInstance(application)
    private val preferences = UserPreferences.getInstance(application)
    private val metadataDatabase = MetadataDatabaseProvider.get(application)

    val isLargeLayout = MutableStateFlow(false)

    val homeStateHolder = HomeStateHolder(LanguageSettings(preferences.textProductLanguage))

    /** The background gradient last shown, where BackgroundGradientAnimation blends from. */
    var backgroundGradient: GradientDrawable? = null

    /** The measured sizes of the home's card images. */
    val sizeA = MutableStateFlow<Size?>(null)
    val sizeB = MutableStateFlow<Size?>(null)
    val sizeC = MutableStateFlow<Size?>(null)
    val sizeD = MutableStateFlow<Size?>(null)
    val sizeE = MutableStateFlow<Size?>(null)
    val sizeF = MutableStateFlow<Size?>(null)

    private val detail = MutableStateFlow<Detail?>(null)
    private val backStackDepth = MutableStateFlow(0)
    private val selectedDays = MutableStateFlow<Map<String, Int>>(emptyMap())
    private val serverWarningClosed = MutableStateFlow(false)
    private val scrollToTop = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    private val selection = MutableSharedFlow<Int>(extraBufferCapacity = 1)
    private val reloads = MutableStateFlow(0)

    /** The title of the section shown in detail mode. */
    val sectionsFlow: Flow<Detail> = detail.filterNotNull()

    /** The section shown in place of the list, null while the list shows. */
    val detailFlow: Flow<Detail?> = detail

    /** The list shows while no section does. */
    val visibilityFlow: Flow<Boolean> = detail.map { it == null }

    /** Back closes the section, as long as no screen lies over the home. */
    val backEnabledFlow: Flow<Boolean> = combine(detail, backStackDepth) { shown, depth -> shown != null && depth == 0 }

    /** The homescreen tiles the user shows, in the user's order. */
    val tilesFlow: Flow<Resource<List<OrderableHomescreenTile>>> =
        preferences.visibleHomescreenItems.map { Resource.ResourceSuccess(it) }

    /** Asks the list to go back to its top. */
    val scrollFlow: Flow<Unit> = scrollToTop

    /** The sections that the user chose (changeSelection), which the home opens. */
    val selectionFlow: Flow<Int> = selection

    val locationController = LocationController()
    val locationFlow: Flow<Location> = locationController.locations()
    val gpsStationFlow: Flow<StationMeasurement?> = locationController.gpsState().gpsStationFlow

    /** The short-term forecast at the GPS position, made with the first position. */
    val shorttermController: ShorttermGpsController by lazy {
        val renderer = MapViewRenderer.createNonInteractive(MapTileRenderer(context), context.resources.displayMetrics.density)
        ShorttermGpsController(metadataDatabase, preferences.textProductLanguage.value.key, renderer)
    }

    /** The rules and phrase codes of the quadrant the short-term manager asks for. */
    val quadrantFlow: Flow<Resource<ShorttermQuadrantWeatherModel>> = gpsStationFlow.filterNotNull()
        .flatMapLatest { shorttermController.zipPathFlow }
        .filterIsInstance<String>()
        .flatMapLatest { quadrant ->
            val rules = HttpCacheUtils.newStateFlow { backendServices.apiService.quadrantRules(it, quadrant) }
            val codes = HttpCacheUtils.newStateFlow { backendServices.apiService.quadrantCodes(it, quadrant) }
            combine(rules, codes) { rulesResource, codesResource ->
                when {
                    rulesResource is Resource.ResourceError -> Resource.ResourceError(rulesResource.exception, rulesResource.retryAction)
                    codesResource is Resource.ResourceError -> Resource.ResourceError(codesResource.exception, codesResource.retryAction)
                    rulesResource is Resource.ResourceSuccess<ShorttermQuadrantWeatherDto> && codesResource is Resource.ResourceSuccess ->
                        Resource.ResourceSuccess(ShorttermQuadrantWeatherModel(rulesResource.data, codesResource.data))
                    else -> Resource.ResourceLoading
                }
            }
        }

    /**
     * The short-term weather picture of the GPS position (none without a fix): the visualisation of
     * the quadrant rule that the short-term manager matched, through [VisualizationIdEmitter].
     */
    val visualizationFlow: Flow<ShorttermWeatherVisualization?> = combine(
        CurrentTimeEveryMinuteFlow(),
        gpsStationFlow.map { station -> station?.let { HomeLocation(it.location, it.value?.toDouble()) } },
        // The short-term manager is made with the first position, as quadrantFlow makes it.
        gpsStationFlow.filterNotNull().take(1).flatMapLatest { shorttermController.ruleFlow as StateFlow<ShorttermQuadrantWeatherRuleDto?> }
            .transformLatest { VisualizationIdEmitter(it).emit(this) },
    ) { now, location, visualizationId -> ShorttermVisualizationLoader().load(now, location, visualizationId) }

    /** The header's background gradient, blended from the one shown before by [BackgroundGradientAnimation]. */
    val gradientFlow: Flow<GradientDrawable?> = visualizationFlow.filterNotNull()
        .transformLatest<ShorttermWeatherVisualization, Any> { LocationForecastFlatMap(this@HomeViewModel)(this, it) }
        .transformLatest<Any, GradientDrawable?> { (it as BackgroundGradientAnimation).animate(this) }

    private val sovBcm = backendServices.sovBcm
    private val warnings = backendServices.warningsHomescreen
    private val radar = backendServices.radarHomescreen

    private val blog = combine(preferences.textProductLanguage, reloads) { language, _ -> language }.flatMapLatest { language ->
        HttpCacheUtils.newStateFlow { backendServices.apiService.fetchBlogHomescreen(it, language.key) }
    }

    private val forecasts: Flow<Resource<HomecreenLocationForecastsDto>?> = combine(preferences.forecastLocations, reloads) { locations, _ -> locations }.flatMapLatest { locations ->
        if (locations.isEmpty()) {
            flowOf(null)
        } else {
            HttpCacheUtils.newStateFlow { backendServices.wsV1Service.getPlzOverview(it, locations.joinToString(",") { location -> location.id }, "") }
        }
    }

    private val stations: Flow<List<MeasurementStationOverviewModel>?> = combine(preferences.weatherStations, reloads) { stations, _ -> stations }.flatMapLatest { stations ->
        if (stations.isEmpty()) {
            flowOf(null)
        } else {
            HttpCacheUtils.newStateFlow { backendServices.wsV1Service.getStationOverview(it, stations.joinToString(",") { station -> station.id }) }
                .map { resource -> resource.valueOrNull()?.let { measurements -> stations.mapNotNull { it.measurements(measurements[it.id]) } } }
        }
    }

    /** A message for each card that failed to load. */
    val forecastFlow: Flow<String> = merge(
        forecasts.filterIsInstance<Resource.ResourceError<*>>(),
        warnings.filterIsInstance<Resource.ResourceError<*>>(),
        blog.filterIsInstance<Resource.ResourceError<*>>(),
    ).map { context.getString(R.string.home_load_error) }

    private val locationItems: Flow<List<HomeItem>> = combine(preferences.forecastLocations, forecasts, selectedDays) { locations, forecasts, days ->
        val loaded = forecasts?.valueOrNull()
        // Saved places keep no name (anonymized): it comes from the metadata database, as in SpecialPlzInfoFlow.
        val names = locations.map { location -> location.name.ifEmpty { metadataDatabase.getNameForPlz(location.locationId) } }
        locations.mapIndexed { index, location ->
            LocalForecastItem(LocalForecastItem.Forecast(location.id, names[index], loaded?.forecast?.get(location.locationId)), days[location.id] ?: 0)
        } + PrivacyItem(names)
    }

    private val textReport: Flow<HomeItem> = preferences.textProductLanguage
        .transformLatest { TextProductsFlatMap(this@HomeViewModel).transform(this, it) }
        .map { TextReportItemMapper(this)(it as Resource<TextReportDto>) }

    private val health = backendServices.healthHomescreen
    private val healthItem: Flow<HomeItem> = snowAndPollenAndAirqualityItem(
        health.map { AvailableResource(it, availability(it) { dto -> dto.schneeGesamtWebpUrl }) },
        health.map { AvailableResource(it, availability(it) { dto -> dto.pollenAllImgWebpUrl }) },
        health,
    )

    /** The postcodes of the saved places with their names, which the push registration keeps. */
    val plzInfos: Flow<List<PlzInfo>> = SpecialPlzInfoFlow(
        preferences.forecastLocations.map { locations -> ForecastLocations(ArrayList(locations.map { it.id }), null) }
            .shareIn(viewModelScope, SharingStarted.WhileSubscribed(), 1),
    )

    private val climate = backendServices.climateOverview
    private val climateItem: Flow<HomeItem> = climateItem(
        climate,
        climate.flatMapLatest { resource -> resource.valueOrNull()?.let { backendServices.createFlow(ClimateOverviewMapper().invoke(it) as String) } ?: flowOf(resource) },
        climate.flatMapLatest { resource -> resource.valueOrNull()?.let { backendServices.createFlow(it.precipitation) } ?: flowOf(resource) },
        flowOf(Resource.ResourceSuccess(context.getString(R.string.home_climate_region))),
    )

    private val reports = backendServices.crowdsourcingOverviewHomescreen
    private val reportsItem: Flow<HomeItem> = crowdsourcingItem(
        reports.map { AirqualityUpdate(it is Resource.ResourceSuccess, it.valueOrNull()?.end ?: 0) },
        reports.map { it.valueOrNull()?.meldungen.orEmpty() },
    )

    private val tileItems: Flow<List<HomeItem>> = combine(
        preferences.visibleHomescreenItems,
        stations,
        radar,
        blog,
        combinedHomeFlow(textReport, healthItem, climateItem, reportsItem),
    ) { tiles, stations, radar, blog, (textReport, health, climate, reports) ->
        tiles.flatMap { tile ->
            when (tile) {
                OrderableHomescreenTile.MEASUREMENTS -> listOfNotNull(stations?.let(::WeatherStationsItem))
                OrderableHomescreenTile.WEEKFORECAST -> listOfNotNull(radar.valueOrNull()?.let { RadarItem(MapImage(BoundsType.TIGHT_SWITZERLAND, it)) })
                OrderableHomescreenTile.BLOG -> blog.valueOrNull()?.let { container -> container.blogPosts.map { NewsItem(it, container.baseUrl) } }.orEmpty()
                OrderableHomescreenTile.TEXT_REPORT -> listOf(textReport)
                OrderableHomescreenTile.SPORT_AND_HEALTH -> listOf(health)
                OrderableHomescreenTile.CLIMATE -> listOf(climate)
                OrderableHomescreenTile.CROWDSOURCING -> listOf(reports)
                OrderableHomescreenTile.FLUGWETTER -> listOf(FlugwetterItem)
            }
        }
    }

    /** AVAILABLE unless the loaded data lacks the part that [part] reads. */
    private fun availability(resource: Resource<HealthOverviewDto>, part: (HealthOverviewDto) -> String?) =
        if (resource.valueOrNull()?.let(part) == null && resource is Resource.ResourceSuccess) Availability.NO_DATA else Availability.AVAILABLE

    private fun <T, R> Resource<T>.mapData(transform: (T) -> R): Resource<R> = when (this) {
        is Resource.ResourceSuccess -> Resource.ResourceSuccess(transform(data))
        is Resource.ResourceError -> Resource.ResourceError(exception, retryAction)
        Resource.ResourceLoading -> Resource.ResourceLoading
    }

    /** The survey that SurveyController asks the user to take, as the plus-survey card after the tiles (none until it has decided). */
    private val plusSurvey: Flow<PlusSurveyItem?> =
        VisibleItemsMapCollector(org.koin.java.KoinJavaComponent.get<SurveyController>(SurveyController::class.java).surveyIsRequested).onStart { emit(null) }

    /** The cards of the home list. */
    val bannerFlow: Flow<List<HomeItem>> = combine(sovBcm, serverWarningClosed, warnings, locationItems, combine(tileItems, plusSurvey) { tiles, survey -> tiles + listOfNotNull(survey) }) { sovBcm, closed, warnings, locations, tiles ->
        buildList {
            add(HomeHeaderItem(context.getString(R.string.home_title), locations.filterIsInstance<LocalForecastItem>().firstOrNull()?.forecastModel?.name))
            val message = sovBcm.valueOrNull()?.let { it.bcm ?: it.sov }
            if (message != null && !closed) add(ServerWarningItem(message))
            addAll(locations)
            warnings.valueOrNull()?.let { add(warningsItem(it)) }
            addAll(tiles)
        }
    }

    private fun warningsItem(dto: WarningHomescreenDto) = MapPreviewItem(
        listOf(MAP_WARNINGS),
        context.getString(R.string.home_card_warnings),
        dto.maxForType.filter { it.warnLevel > 0 }.map { context.getString(R.string.home_warning_line, it.warnType, it.warnLevel) }
            .ifEmpty { listOf(context.getString(R.string.home_no_warnings)) },
    )

    private fun WeatherStation.measurements(dto: ch.admin.meteoswiss.v3.home.model.MeasurementStationOverviewDto?) = dto?.let {
        MeasurementStationOverviewModel(
            id, name, station.height, it.time,
            LocalDateTime.ofInstant(Instant.ofEpochMilli(it.time), ZoneId.systemDefault()),
            it.temperature, it.precipitation, it.windSpeed, it.windDirection,
        )
    }

    /** Asks the home to open section [id]: 0 the home's tile preferences, 1 the places, 2 the settings. */
    fun changeSelection(id: Int) {
        selection.tryEmit(id)
    }

    /** Shows day [day] of the forecast of place [stationId] in detail. */
    fun changeFLTabSelection(stationId: String, day: Int) {
        selectedDays.value = selectedDays.value + (stationId to day)
    }

    /** Opens map [id] of the home in place of the list. */
    fun onMapClicked(id: Int) {
        detail.value = Detail(if (id == MAP_RADAR) R.string.home_card_radar else R.string.home_card_warnings, id)
    }

    fun onHugoClicked() = onMapClicked(MAP_STATIONS)

    fun onNetatmoClicked() = onMapClicked(MAP_STATIONS)

    fun onImageClicked(image: ImageItem) = onMapClicked(MAP_RADAR)

    /** Opens [url] in the browser. */
    fun onLinkClicked(url: String) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    fun onServerWarningClosed() {
        serverWarningClosed.value = true
    }

    /** A pull past the top of the list loads the home again. */
    fun onDragSnapped(edge: SnapdragonRecyclerView.Edge) {
        if (edge == SnapdragonRecyclerView.Edge.TOP) reload()
    }

    /** Scrolling the list leaves the detail mode. */
    fun onListScrolled(offset: Int) {
        if (offset > 0) detail.value = null
    }

    fun onBackPressed() {
        detail.value = null
    }

    fun onBackStackChanged(count: Int) {
        backStackDepth.value = count
    }

    /** Loads every card again and goes back to the top of the list. */
    fun reload() {
        listOf(backendServices.sovBcm, backendServices.warningsHomescreen, backendServices.radarHomescreen, health, climate, reports).forEach { it.reload() }
        reloads.value++
        serverWarningClosed.value = false
        scrollToTop.tryEmit(Unit)
    }

    companion object {
        const val MAP_WARNINGS = 0
        const val MAP_RADAR = 1
        const val MAP_STATIONS = 2
    }
}

internal fun snowAndPollenAndAirqualityItem(
    snowInfo: Flow<HomeViewModel.AvailableResource<*>>,
    pollenInfo: Flow<HomeViewModel.AvailableResource<*>>,
    airItem: Flow<Resource<*>>,
): Flow<SnowPollenAirItem> = combine(snowInfo, pollenInfo, airItem) { snow, pollen, air ->
    SnowPollenAirItem(
        snow.availability == HomeViewModel.Availability.AVAILABLE,
        snow.resource,
        pollen.availability == HomeViewModel.Availability.AVAILABLE,
        pollen.resource,
        air,
    )
}

internal fun climateItem(
    climateResource: Flow<Resource<ClimateMonitorOverview>>,
    text1: Flow<Resource<*>>,
    text2: Flow<Resource<*>>,
    locationName: Flow<Resource<*>>,
): Flow<ClimateItem> = combine(climateResource, text1, text2, locationName) { climate, first, second, location ->
    ClimateItem(climate.valueOrNull()?.summary(), first, second, location)
}

internal fun crowdsourcingItem(
    updates: Flow<HomeViewModel.AirqualityUpdate>,
    reports: Flow<List<ch.admin.meteoswiss.shared.map.CrowdsourcingMeldung>>,
): Flow<CrowdsourcingItem> = combine(updates, reports) { update, list ->
    CrowdsourcingItem(update.enabled, update.timestamp, list)
}

/**
 * Only the first entry is used; an empty list yields null.
 */
internal fun plzInfoFlow(
    plzInfos: StateFlow<List<PlzInfo>>,
): Flow<PlzInfo?> = plzInfos.map { it.firstOrNull() }

/**
 * Emits only after every item flow has emitted once; list order follows argument order.
 */
internal fun combinedHomeFlow(
    vararg items: Flow<HomeItem>,
): Flow<List<HomeItem>> = combine(*items) { it.toList() }

/**
 * Emits the current time right away and then again every minute.
 */
private class CurrentTimeEveryMinuteFlow : Flow<Long> {
    override suspend fun collect(collector: FlowCollector<Long>) {
        // Emitting once before the first delay gives collectors a time at once instead of after a
        // minute. The loop only ends when the collecting coroutine is cancelled, because delay is
        // cancellable.
        collector.emit(System.currentTimeMillis())
        while (true) {
            // Ticks are a minute plus the time the collector takes to handle each emit, so they
            // drift and are not aligned to wall-clock minutes.
            delay(1.minutes)
            collector.emit(System.currentTimeMillis())
        }
    }
}

/**
 * Combines the request flows and emits the errors among their current resources
 */
private class CombinedRequestFlow(
    private val flows: Array<Flow<Any?>>
) : Flow<List<Resource.ResourceError<*>>> {
    override suspend fun collect(collector: FlowCollector<List<Resource.ResourceError<*>>>) {
        // combine emits nothing until every flow has emitted at least once. After that it emits
        // the full error list on each change.
        combine(
            *flows,
        ) {
            it.mapNotNull {
                val r = when (it) {
                    is Resource.ResourceError<*>, is Resource.ResourceLoading, is Resource.ResourceSuccess<*> -> it as Resource<*>
                    is AvailableResource<*> -> it.resource
                    // A flow whose current value is null adds no entry to the list.
                    null -> null
                    else -> error("unknown request flow type ${it.javaClass.canonicalName}")
                }
                // Loading and success states drop out here, so an empty list means no flow is
                // currently failing.
                r as? Resource.ResourceError<*>
            }
        }.collect(collector)
    }
}

private class PushConfigEntryFlow(
    private val source: Flow<List<PushConfigEntry>>,
) : Flow<ArrayList<PushConfigEntry>> {
    override suspend fun collect(collector: FlowCollector<ArrayList<PushConfigEntry>>) {
        source.collect {
            // A list that is already an ArrayList is emitted as is; any other list is copied into
            // a new ArrayList.
            collector.emit(it as? ArrayList<PushConfigEntry> ?: ArrayList(it))
        }
    }
}

/**
 * TextProductsLanguage to TextProducts Resource flow
 */
internal class TextProductsFlatMap(
    private val viewModel: HomeViewModel,
) {
    suspend fun transform(collector: FlowCollector<Any?>, language: TextProductsLanguage) {
        collector.emitAll(
            viewModel.backendServices.textProductsRequest(language.key)
        )
    }
}

/**
 * Resource<SovBcm> to a BcmMessage of its bcm text or null
 */
private class SovBcmMapCollector(
    private val downstream: FlowCollector<BcmMessage?>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Every upstream value must be a Resource<SovBcm>; the cast is unchecked, so a value of
        // another type fails here with a ClassCastException.
        val resource = value as Resource<SovBcm>
        downstream.emit(resource.valueOrNull()?.bcm?.let { BcmMessage(it) })
    }
}

private class SovBcmFlow(
    private val source: Flow<Resource<SovBcm>>
) : Flow<BcmMessage?> {
    override suspend fun collect(collector: FlowCollector<BcmMessage?>) {
        source.collect(SovBcmMapCollector(collector))
    }
}

/**
 * Resource<SovBcm> to a SovMessage of its sov text or null
 */
private class SovMessageMapCollector(
    private val downstream: FlowCollector<SovMessage?>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val resource = value as Resource<SovBcm>
        downstream.emit(resource.valueOrNull()?.sov?.let { SovMessage(it) })
    }
}
