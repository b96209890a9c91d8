/*
 * Turns loaded resources of the home into values the screen can show: small flows that re-emit a
 * source flow's values in another shape, and helpers that render radar, snow and warning maps into
 * bitmaps. The render helpers share one order of checks. A resource that is not a success passes
 * through unchanged, a missing view size yields ResourceLoading, and only then is a map built with
 * TIGHT_SWITZERLAND bounds. Failures become an error resource that carries a retry action.
 * Top-level functions combine or map flows of the location selection and stack state into single
 * values.
 */
package unnamed

import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.util.Log
import android.util.Size
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import ch.admin.meteoswiss.animations.BitmapTextureHolder
import ch.admin.meteoswiss.net.model.ClimateMonitorOverview
import ch.admin.meteoswiss.shared.general.PushConfigEntry
import ch.admin.meteoswiss.shared.graphs.HomescreenHeaderGraphData
import ch.admin.meteoswiss.shared.homescreen.PlzInfo
import ch.admin.meteoswiss.shared.map.BoundsType
import ch.admin.meteoswiss.shared.map.ImageInterpolateOverlayHandler
import ch.admin.meteoswiss.shared.map.MapOverlayFactory
import ch.admin.meteoswiss.shared.map.MapViewRenderer
import ch.admin.meteoswiss.sovbcm.model.SovBcm
import ch.admin.meteoswiss.v3.common.storage.model.TextProductsLanguage
import ch.admin.meteoswiss.v3.home.model.HealthOverviewDto
import ch.admin.meteoswiss.v3.home.model.ShorttermQuadrantWeatherRuleDto
import ch.admin.meteoswiss.v3.home.model.WarningHomescreenDto
import io.ralmetra.mapscore.shared.graphics.common.Vec2I
import java.util.concurrent.CancellationException
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import unnamed.HomeViewModel.AirqualityRequestFlow
import unnamed.HomeViewModel.Availability
import unnamed.HomeViewModel.AvailableResource

/*
 * The rest of the pieces of HomeViewModel (from its pieces .2 and .3) that nothing calls: flows of
 * the rendered radar, snow and warning maps and of the selected place, and helpers of another shape
 * of the class. Kept out of the build; HomeViewModel.kt holds the class that HomeFragment uses.
 */
class HomeViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Returns the Application on every access, so the map factories get an application context.
     */
    val context: Context get() = getApplication()

    /**
     * Maps the flag to a precipitation type, DEFAULT for false and null for true, one emission per
     * flag value; collection of the StateFlow never completes on its own.
     */
    inner class SpecialPrecipitationFlo2(
        private val glassFloFlo: StateFlow<Boolean>
    ) : Flow<PrecipitationType?> {
        override suspend fun collect(collector: FlowCollector<PrecipitationType?>) {
            glassFloFlo.collect { value ->

                val type = if (!value) {
                    PrecipitationType.DEFAULT
                } else {
                    null
                }
                collector.emit(type)
            }
        }

    }

    /**
     * Pairs every graph resource with the one coordinate selection fixed at construction; the
     * selection does not follow later changes.
     */
    inner class ShorttermGraphRequestFlow(
        private val glassFloFlo: SharedFlow<Resource<HomescreenHeaderGraphData>>,
        private val glassFloSelectedLocationFlo: LocationSelection.CoordinateSelection,
    ) : Flow<AvailableResource<HomescreenHeaderGraphData, LocationSelection.CoordinateSelection>> {
        override suspend fun collect(collector: FlowCollector<AvailableResource<HomescreenHeaderGraphData, LocationSelection.CoordinateSelection>>) {
            glassFloFlo.collect {
                collector.emit(AvailableResource(it, glassFloSelectedLocationFlo))
            }
        }
    }

    /**
     * Same pairing as ShorttermGraphRequestFlow, for a postcode selection.
     */
    inner class ShorttermGraphFlow(
        private val glassFloFlo: SharedFlow<Resource<HomescreenHeaderGraphData>>,
        private val glassFloSelectedLocationFlo: LocationSelection.PlzSelection,
    ) : Flow<AvailableResource<HomescreenHeaderGraphData, LocationSelection.PlzSelection>> {
        override suspend fun collect(collector: FlowCollector<AvailableResource<HomescreenHeaderGraphData, LocationSelection.PlzSelection>>) {
            glassFloFlo.collect {
                collector.emit(AvailableResource(it, glassFloSelectedLocationFlo))
            }
        }
    }

    private suspend fun shorttermWeatherData(
        coordinateData: Resource<*>,
    ): Any? {
        // The result is whatever Resource.map yields for this loader, typed only as Any?.
        return coordinateData.map(ResultLoader(1))
    }

    /**
     * A null or loading/error resource returns as it came; a success with a null size gives
     * ResourceLoading, so the caller waits for a measured view before anything is rendered.
     */
    private suspend fun renderRadar(
        radarViewSizeFlo: Size?,
        radarBitmapResFlo: Resource<Bitmap>?,
    ): Resource<Bitmap>? {
        if (radarBitmapResFlo !is Resource.ResourceSuccess) return radarBitmapResFlo
        val radarViewSize = radarViewSizeFlo ?: return Resource.ResourceLoading

        return try {
            // The theme is read once so the bitmap and the radar layers are built for the same
            // dark or light mode.
            val isDark = context.isDarkTheme()
            val radarBitmap = radarBitmapResFlo.data.radarBitmap(isDark)

            val mapViewDeferred = MapViewFactory.createMapViewWithDefaults(
                context = context,
                scope = viewModelScope,
                size = Vec2I(radarViewSize.width, radarViewSize.height),
                bounds = BoundsType.TIGHT_SWITZERLAND,
                layers = RadarLayerFactory(radarBitmap, isDark)
            )

            // Suspends until the map view has been created in viewModelScope.
            Resource.ResourceSuccess(mapViewDeferred.await())
        } catch (e: CancellationException) {
            // Rethrown so cancelling the collecting coroutine stops it instead of being reported
            // as a render error.
            throw e
        } catch (e: Exception) {
            Log.e("fc3", "Failed to render homescreen radar map", e)
            // Any other failure is logged and turned into an error resource whose retry action is
            // RadarRenderRetry.
            Resource.ResourceError(e, RadarRenderRetry(this))
        }
    }
}

// True when a back press should collapse the expanded location stack instead of leaving the screen.
internal fun collapseLocationStackOnBackPress(
    locationCount: Flow<Int>,
    multiLocationEnabled: Flow<Boolean>,
    stackState: Flow<LocationStack.State>,
    isCombinedOverview: Flow<Boolean>,
): Flow<Boolean> = combine(
    locationCount,
    multiLocationEnabled,
    stackState,
    isCombinedOverview,
) { count, multiLocation, state, combinedOverview ->
    if (!combinedOverview && state == LocationStack.State.EXPANDED) {
        // For example, with multi-location on, count 1 gives true and count 3 gives false; with it
        // off, count 0 gives true and count 2 gives false.
        !(if (multiLocation) count > 1 else count != 0)
    } else {
        // The combined overview, or a stack that is not expanded, never collapses; combine emits
        // only after all four flows have emitted once.
        false
    }
}

// Renders the snow overlay into a bitmap of the current view size.
internal fun HomeViewModel.snowRendered(
    renderSize: Flow<Size?>,
    snowState: Flow<HomeViewModel.AvailableResource<Bitmap?>>,
): Flow<HomeViewModel.AvailableResource<Bitmap?>> = combine(renderSize, snowState) { size, state ->
    val application = application
    val resource = state.resource
    // Loading and error states go out unchanged, keeping their availability.
    if (resource !is Resource.ResourceSuccess<*>) {
        return@combine state
    }
    if (size == null) {
        // copy keeps the availability and only swaps the resource for loading until a size is
        // known.
        return@combine state.copy(resource = Resource.ResourceLoading)
    }
    // Each emission of either input builds a fresh renderer, so a new size or new snow image
    // re-renders the whole map.
    val renderer: MapViewRenderer = createMapViewRenderer(application)
    renderer.setBounds(BoundsType.TIGHT_SWITZERLAND)
    val image = resource.value
    // A null image still renders the bounded map, only without the snow overlay.
    if (image != null) {
        val handler: ImageInterpolateOverlayHandler = MapOverlayFactory.Companion.addSnowOverlay(renderer, false)
        // The colour scale comes from the app's assets and colours the snow values of the image.
        handler.setColorMap(BitmapTextureHolder.fromAsset(application, "shader_scales/snow_scale.png"))
        handler.setImages(BitmapTextureHolder(image as Bitmap, false), null)
    }
    // The bitmap has the exact pixel size of the view, e.g. 1080 by 600 for a 1080 by 600 view.
    val bitmap = renderMapToBitmap(renderer, size.width, size.height)
    state.copy(resource = Resource.ResourceSuccess(bitmap))
}

/**
 * Each rule is turned into its text for the current textKey(); a null rule emits null.
 */
internal fun HomeViewModel.shorttermRuleTextFlow(
    rule: Flow<ShorttermQuadrantWeatherRuleDto?>,
): Flow<String?> = rule.map { dto -> dto?.findTextByKey(textKey()) }

/**
 * Emits the measurement of the selection each time the StateFlow's selection changes.
 */
internal fun homeOverviewFlow(
    selection: StateFlow<HomeViewModel.LocationSelection>,
): Flow<StationMeasurement> = selection.map { it.measurement() }

/**
 * Same mapping as homeOverviewFlow, kept as its own flow for the climate tile.
 */
internal fun climateOverviewFlow(
    selection: StateFlow<HomeViewModel.LocationSelection>,
): Flow<StationMeasurement> = selection.map { it.measurement() }

/**
 * Renders the warning map of a successful Resource<WarningHomescreenDto> into a bitmap
 */
private class DangersRendered(
    private val viewModel: HomeViewModel,
) {
    /**
     * Same order as the radar render: non-success passes through, a null size gives loading, and
     * otherwise the warning GeoJSON is rendered at the view's size.
     */
    suspend fun transform(size: Size?, value: Resource<WarningHomescreenDto>): Resource<*> = when (value) {
        is Resource.ResourceError, is Resource.ResourceLoading -> value
        is Resource.ResourceSuccess<WarningHomescreenDto> -> {
            if (size == null) {
                Resource.ResourceLoading
            } else {
                try {
                    val mapView = MapViewFactory.createMapViewWithDefaults(
                        viewModel.context,
                        viewModel.mapConfig(),
                        Vec2I(size.width, size.height),
                        value.data.geoJson,
                        BoundsType.TIGHT_SWITZERLAND,
                        null,
                        384,
                    )
                    Resource.ResourceSuccess(mapView.render())
                } catch (ev: RenderException) {
                    // Only RenderException becomes an error resource with RetryAction; other
                    // exceptions propagate to the collector.
                    Resource.ResourceError(ev, RetryAction(viewModel))
                }
            }
        }
    }
}

/**
 * Combines the dangers, animations and extra states into one DangersAndAnimationsState,
 * reducing a successful animations state to the animation list of its warnings
 */
private class DangersAndAnimationsItem(
    private val dangersState: Resource<*>,
    private val animationsState: Resource<*>,
    private val extraState: Resource<*>,
) {
    /**
     * Only a successful animations state is reduced to its warnings' animation list; the dangers
     * and extra states pass through as given.
     */
    fun build(): DangersAndAnimationsState {
        val newAnimationsState = when (animationsState) {
            is Resource.ResourceSuccess<*> -> Resource.ResourceSuccess((animationsState.data as WarningHomescreenDto).animations)
            is Resource.ResourceError, is Resource.ResourceLoading -> animationsState
        }
        return DangersAndAnimationsState(
            dangersState,
            newAnimationsState,
            extraState,
        )
    }
}

/**
 * Resource<HealthOverviewDto> to the flow of its air quality image
 */
private class HealthOverviewFlatMap(
    private val viewModel: HomeViewModel,
) {
    /**
     * Successful data with an image URL becomes a backend flow, successful data without one
     * becomes a single success of null with NO_DATA, and loading or error becomes a single
     * emission marked AVAILABLE.
     */
    suspend fun transform(collector: FlowCollector<Any?>, value: Resource<HealthOverviewDto>) {
        val flow: Flow<Any?> = when (value) {
            is Resource.ResourceSuccess<HealthOverviewDto> -> {
                value.data.luftIndexImgWebpUrl?.let { url ->
                    HealthOverviewFlow(
                        viewModel.backendServices.createFlow(url)
                    )
                } ?: flowOf(
                    AvailableResource(Resource.ResourceSuccess(null), Availability.NO_DATA)
                )
            }
            is Resource.ResourceError, is Resource.ResourceLoading -> {
                flowOf(AvailableResource(value, Availability.AVAILABLE))
            }
        }
        // Every inner flow is wrapped together with the original resource, and emitAll suspends
        // until that inner flow completes.
        collector.emitAll(AirqualityRequestFlow(flow, value))
    }
}

