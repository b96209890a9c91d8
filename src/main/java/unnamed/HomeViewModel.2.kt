package unnamed

import android.graphics.Bitmap
import android.util.Size
import ch.admin.meteoswiss.animations.BitmapTextureHolder
import ch.admin.meteoswiss.net.model.ClimateMonitorOverview
import ch.admin.meteoswiss.shared.homescreen.PlzInfo
import ch.admin.meteoswiss.shared.map.BoundsType
import ch.admin.meteoswiss.shared.map.ImageInterpolateOverlayHandler
import ch.admin.meteoswiss.shared.map.MapOverlayFactory
import ch.admin.meteoswiss.shared.map.MapViewRenderer
import ch.admin.meteoswiss.v3.home.model.ShorttermQuadrantWeatherRuleDto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map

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
        // With multiple locations enabled, collapse while at most one location exists; otherwise
        // collapse only when there are none. For example, multi-location with count 1 gives true,
        // and single-location with count 1 gives false.
        !(if (multiLocation) count > 1 else count != 0)
    } else {
        // The combined overview or a non-expanded stack never consumes the back press.
        false
    }
}

internal fun snowAndPollenAndAirqualityItem(
    snowInfo: Flow<HomeViewModel.AvailableResource>,
    pollenInfo: Flow<HomeViewModel.AvailableResource>,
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
    counts: Flow<Int>,
): Flow<CrowdsourcingItem> = combine(updates, counts) { update, count ->
    CrowdsourcingItem(update.enabled, update.timestamp, count)
}

// Renders the snow overlay into a bitmap of the current view size.
internal fun HomeViewModel.snowRendered(
    renderSize: Flow<Size?>,
    snowState: Flow<HomeViewModel.AvailableResource>,
): Flow<HomeViewModel.AvailableResource> = combine(renderSize, snowState) { size, state ->
    val application = application
    val resource = state.resource
    // Loading and error states pass through unchanged, so nothing is rendered for them.
    if (resource !is Resource.ResourceSuccess<*>) {
        return@combine state
    }
    // Until a view size arrives, report Loading rather than the raw image, so the UI never shows
    // an unrendered value.
    if (size == null) {
        return@combine state.copy(resource = Resource.ResourceLoading)
    }
    // A fresh renderer is built on every emission of size or state.
    val renderer: MapViewRenderer = createMapViewRenderer(application)
    renderer.setBounds(BoundsType.TIGHT_SWITZERLAND)
    val image = resource.value
    // A null image still renders the base map, just without the snow overlay.
    if (image != null) {
        val handler: ImageInterpolateOverlayHandler = MapOverlayFactory.Companion.addSnowOverlay(renderer, false)
        handler.setColorMap(BitmapTextureHolder.fromAsset(application, "shader_scales/snow_scale.png"))
        handler.setImages(BitmapTextureHolder(image as Bitmap, false), null)
    }
    val bitmap = renderMapToBitmap(renderer, size.width, size.height)
    state.copy(resource = Resource.ResourceSuccess(bitmap))
}

internal fun HomeViewModel.shorttermRuleTextFlow(
    rule: Flow<ShorttermQuadrantWeatherRuleDto?>,
): Flow<String?> = rule.map { dto -> dto?.findTextByKey(textKey()) }

internal fun homeOverviewFlow(
    selection: StateFlow<HomeViewModel.LocationSelection>,
): Flow<StationMeasurement> = selection.map { it.measurement() }

/**
 * Only the first entry is used; an empty list yields null.
 */
internal fun plzInfoFlow(
    plzInfos: StateFlow<List<PlzInfo>>,
): Flow<PlzInfo?> = plzInfos.map { it.firstOrNull() }

internal fun climateOverviewFlow(
    selection: StateFlow<HomeViewModel.LocationSelection>,
): Flow<StationMeasurement> = selection.map { it.measurement() }

/**
 * Emits only after every item flow has emitted once; list order follows argument order.
 */
internal fun combinedHomeFlow(
    vararg items: Flow<HomeItem>,
): Flow<List<HomeItem>> = combine(*items) { it.toList() }
