package unnamed

import android.graphics.Bitmap
import android.util.Log
import android.util.Size
import ch.admin.meteoswiss.shared.graphs.HomescreenHeaderGraphData
import ch.admin.meteoswiss.shared.homescreen.PlzInfo
import ch.admin.meteoswiss.shared.map.BoundsType
import io.ralmetra.mapscore.shared.graphics.common.Vec2I
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharedFlow

class HomeViewModel {
    inner class SpecialPrecipitationFlo2(
        private val glassFloFlo: StateFlowSource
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

    inner class SpecialPlzInfoFlow(
        private val glassFloFlo: SharedFlow<ForecastLocations?>
    ) : Flow<List<PlzInfo>> {
        override suspend fun collect(collector: FlowCollector<List<PlzInfo>>) {
            glassFloFlo.collect {
                // Null locations or a null plz list emit an empty list, so collectors still get an
                // update.
                val plzInfoList = it?.plzs?.map { plz ->
                    PlzInfo(plz, repository.getNameForPlz(plz.toInt()))
                } ?: listOf()
                collector.emit(plzInfoList)
            }
        }
    }

    inner class ShorttermGraphRequestFlow(
        private val glassFloFlo: SharedFlow<Resource<HomescreenHeaderGraphData>>,
        private val glassFloSelectedLocationFlo: LocationSelection.CoordinateSelection,
    ) : Flow<AvailableResource<HomescreenHeaderGraphData, LocationSelection.CoordinateSelection>> {
        override suspend fun collect(collector: FlowCollector<AvailableResource<HomescreenHeaderGraphData, LocationSelection.CoordinateSelection>>) {
            glassFloFlo.collect {
                // Every graph result is paired with the same selection given at construction.
                collector.emit(AvailableResource(it, glassFloSelectedLocationFlo))
            }
        }
    }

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
        return coordinateData.map(ResultLoader(1))
    }

    private suspend fun renderRadar(
        radarViewSizeFlo: Size?,
        radarBitmapResFlo: Resource<Bitmap>?,
    ): Resource<Bitmap>? {
        // Only a Success bitmap is rendered; null, Loading and Error pass through unchanged.
        if (radarBitmapResFlo !is Resource.ResourceSuccess) return radarBitmapResFlo
        // Without a measured view size the map cannot be built yet, so this reports Loading rather
        // than an error.
        val radarViewSize = radarViewSizeFlo ?: return Resource.ResourceLoading

        return try {
            val isDark = context.isDarkTheme()
            val radarBitmap = radarBitmapResFlo.data.radarBitmap(isDark)

            val mapViewDeferred = MapViewFactory.createMapViewWithDefaults(
                context = context,
                scope = viewModelScope,
                size = Vec2I(radarViewSize.width, radarViewSize.height),
                bounds = BoundsType.TIGHT_SWITZERLAND,
                layers = RadarLayerFactory(radarBitmap, isDark)
            )

            // Failures while awaiting the map view land in the catch blocks below.
            Resource.ResourceSuccess(mapViewDeferred.await())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.e("fc3", "Failed to render homescreen radar map", e)
            Resource.ResourceError(e, RadarRenderRetry(this))
        }
    }
}
