/*
 * Turns the chosen day, day period and probability threshold into the id of a precipitation image,
 * loads that image and exposes it as a map quad plus a bitmap texture. All five inputs feed one
 * combine, whose result flatMapLatest switches to a loading flow for that id, which is then mapped
 * into textureState. No id exists until selectDay is called, so until then textureState falls to
 * the generic network error. saveThreshold writes the choice to preferences and to the settings
 * flow.
 */
package ch.admin.meteoswiss.precipitationProbability

import android.app.Application
import android.graphics.BitmapFactory
import androidx.core.content.edit
import androidx.lifecycle.viewModelScope
import ch.admin.meteoswiss.R
import io.ralmetra.layer.animation.animation.WebpAnimationDecoderInterface
import io.ralmetra.mapscore.shared.map.coordinates.QuadCoord
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import unnamed.AppViewModel
import unnamed.BackendServices
import unnamed.BitmapTextureHolder
import unnamed.HttpCacheUtils
import unnamed.PrecipitationDataCoroutine
import unnamed.PrecipitationOverviewCoroutine
import unnamed.DayPeriod
import unnamed.PrecipitationProbabilityBoundaries
import unnamed.Resource
import unnamed.StaticStateFlow
import unnamed.UserPreferences

class PrecipitationProbabilityViewModel(application: Application): AppViewModel(application) {

    /**
     * Pairs the geographic quad decoded from a WebP buffer with the texture built from the same
     * buffer.
     */
    data class PrecipitationProbabilityTexture(
        val quad: QuadCoord,
        val texture: BitmapTextureHolder
    )

    private val repository = BackendServices[application.applicationContext]

    private val overviewFlow = HttpCacheUtils.newStateFlow(PrecipitationOverviewCoroutine(repository))

    private val selectedDayId = MutableStateFlow<String?>(null)

    val selectedDayIdFlow = selectedDayId.asStateFlow()

    private val selectedPeriod = MutableStateFlow(DayPeriod.DAY)

    val selectedPeriodFlow = selectedPeriod.asStateFlow()

    /**
     * To trigger a reload.
     */
    private val reloadTrigger = MutableSharedFlow<Boolean>(replay = 1)

    /**
     * combine emits nothing until every input has emitted once, so this first emission unblocks
     * the data chain. Because the shared flow does not drop repeated values, any later emit would
     * re-run the combine even though its value is ignored.
     */
    init {
        viewModelScope.launch {
            reloadTrigger.emit(true)
        }
    }

    private val settings = UserPreferences.getInstance(application.applicationContext)

    /**
     * Every stored id must match an entry in PrecipitationProbabilityBoundaries, because first throws
     * when nothing matches. Until the setting arrives, the first threshold is used.
     */
    val selectedThreshold: StateFlow<PrecipitationProbabilityBoundaries> =
        settings.precipitationProbabilityThreshold
            .map { PrecipitationProbabilityBoundaries.entries.first { threshold -> threshold.id == it } }
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.WhileSubscribed(2_000L),
                initialValue = PrecipitationProbabilityBoundaries.entries.first(),
            )

    /**
     * Yields a data id only when a day is selected, the overview has loaded and contains that day,
     * and that day has a value for the period; any miss yields null. flatMapLatest drops the
     * previous load whenever a new value arrives, even if it is the same id.
     */
    private val precipitationDataFlow =
        combine(
            selectedDayId,
            selectedPeriodFlow,
            overviewFlow,
            selectedThreshold,
            reloadTrigger
        ) { dayId, period, overview, threshold, _ ->
            dayId?.let {
                overview.valueOrNull()
                    ?.days
                    ?.firstOrNull { day -> day.dayDate == dayId }
                    ?.run {
                        // Replaces "{MM}" in the day's template with the threshold id, so "p_{MM}"
                        // with id "30" becomes "p_30".
                        getValueForPeriod(period)?.replace("{MM}", threshold.id)
                    }
            }
        }.flatMapLatest { dataId ->
            if (dataId != null) {
                HttpCacheUtils.newStateFlow(PrecipitationDataCoroutine(repository, dataId))
            } else {
                StaticStateFlow(null)
            }
        }

    val textureState =
        precipitationDataFlow.map { resource ->
            when (resource) {
                Resource.ResourceLoading -> Resource.ResourceLoading
                is Resource.ResourceError -> resource
                is Resource.ResourceSuccess -> {
                    val buffer = resource.data
                    val quad = WebpAnimationDecoderInterface.decodeQuad(buffer)
                    // Decodes from the backing array's offset to the end of the array, so a
                    // 100-byte array at offset 4 gives 96 bytes. buffer.array() throws if the
                    // buffer has no accessible array.
                    val bitmap = BitmapFactory.decodeByteArray(
                        /* data = */ buffer.array(),
                        /* offset = */ buffer.arrayOffset(),
                        /* length = */ buffer.array().count() - buffer.arrayOffset()
                    )
                    // If either the quad or the bitmap fails to decode, the result is an error
                    // whose retry action does nothing.
                    if (quad != null && bitmap != null) {
                        Resource.ResourceSuccess(PrecipitationProbabilityTexture(quad, BitmapTextureHolder(bitmap)))
                    } else {
                        Resource.ResourceError(Exception("No valid data in .webp!"), Runnable { NoOpAction() })
                    }
                }
                // Null comes from the StaticStateFlow branch when there is no data id, and the
                // elvis below turns it into the generic network error.
                null -> null
            } ?: Resource.ResourceError(Exception(application.resources.getString(R.string.generic_network_error)), Runnable { NoOpCallback() })
        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(2_000L),
            initialValue = Resource.ResourceLoading
        )

    /**
     * An id that the overview does not contain also ends in the generic error, because no data id
     * is found for it.
     */
    fun selectDay(dayId: String) {
        selectedDayId.value = dayId
    }

    fun saveThreshold(threshold: PrecipitationProbabilityBoundaries) {
        val id = threshold.id
        // edit applies the change asynchronously by default, and the id is then also pushed into
        // the settings flow directly.
        settings.prefs.edit {
            putString("precipitation_probability_threshold_id", id)
        }
        settings.precipitationProbabilityThresholdFlow.value = id
    }

}
