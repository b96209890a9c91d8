package unnamed

import android.util.Size
import ch.admin.meteoswiss.shared.general.PushConfigEntry
import ch.admin.meteoswiss.shared.map.BoundsType
import ch.admin.meteoswiss.sovbcm.model.SovBcm
import ch.admin.meteoswiss.v3.common.storage.model.TextProductsLanguage
import ch.admin.meteoswiss.v3.home.model.HealthOverviewDto
import ch.admin.meteoswiss.v3.home.model.WarningHomescreenDto
import io.ralmetra.mapscore.shared.graphics.common.Vec2I
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import unnamed.HomeViewModel.AirqualityRequestFlow
import unnamed.HomeViewModel.Availability
import unnamed.HomeViewModel.AvailableResource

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
) : Flow<List<Resource.ResourceError>> {
    override suspend fun collect(collector: FlowCollector<List<Resource.ResourceError>>) {
        // combine emits nothing until every flow has emitted at least once. After that it emits
        // the full error list on each change.
        combine(
            *flows,
        ) {
            it.mapNotNull {
                val r = when (it) {
                    is Resource.ResourceError, is Resource.ResourceLoading, is Resource.ResourceSuccess<*> -> it as Resource<*>
                    is AvailableResource<*> -> it.resource
                    // A flow whose current value is null adds no entry to the list.
                    null -> null
                    else -> error("unknown request flow type ${it.javaClass.canonicalName}")
                }
                // Loading and success states drop out here, so an empty list means no flow is
                // currently failing.
                r as? Resource.ResourceError
            }
        }.collect(collector)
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
        downstream.emit(resource.data?.bcm?.let { BcmMessage(it) })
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
        downstream.emit(resource.data?.sov?.let { SovMessage(it) })
    }
}

/**
 * Renders the warning map of a successful Resource<WarningHomescreenDto> into a bitmap
 */
private class DangersRendered(
    private val viewModel: HomeViewModel,
) {
    suspend fun transform(size: Size?, value: Resource<WarningHomescreenDto>): Resource<*> = when (value) {
        is Resource.ResourceError, is Resource.ResourceLoading -> value
        is Resource.ResourceSuccess<WarningHomescreenDto> -> {
            // Until a view size is known, a successful warning result is shown as still loading.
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
    suspend fun transform(collector: FlowCollector<Any?>, value: Resource<HealthOverviewDto>) {
        val flow: Flow<Any?> = when (value) {
            is Resource.ResourceSuccess<HealthOverviewDto> -> {
                // With no image URL, the result is a successful null marked NO_DATA rather than an
                // error.
                value.data.luftIndexImgWebpUrl?.let { url ->
                    HealthOverviewFlow(
                        viewModel.backendServices.createFlow(url)
                    )
                } ?: flowOf(
                    AvailableResource(Resource.ResourceSuccess(null), Availability.NO_DATA)
                )
            }
            is Resource.ResourceError, is Resource.ResourceLoading -> {
                // Errors and loading states pass through unchanged, marked AVAILABLE.
                flowOf(AvailableResource(value, Availability.AVAILABLE))
            }
        }
        collector.emitAll(AirqualityRequestFlow(flow, value))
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
private class TextProductsFlatMap(
    private val viewModel: HomeViewModel,
) {
    suspend fun transform(collector: FlowCollector<Any?>, language: TextProductsLanguage) {
        collector.emitAll(
            viewModel.backendServices.textProductsRequest(language.key)
        )
    }
}
