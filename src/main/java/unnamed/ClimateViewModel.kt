/*
 * Turns the backend's climate overview and the selected measure into the map texture. A successful
 * overview starts a fetch of that measure's image through BackendServices.createFlow, and each
 * image result is wrapped with the overview's frame; an overview error or loading state passes
 * straight through. flatMapLatest cancels the image flow of the previous pair, so only the latest
 * overview and measure reach texture. reload refreshes the same overview flow, which restarts the
 * fetch.
 */
package unnamed

import android.app.Application
import android.graphics.Bitmap
import androidx.lifecycle.AndroidViewModel
import ch.admin.meteoswiss.net.model.ClimateMonitorOverview
import io.ralmetra.mapscore.shared.graphics.objects.TextureHolderInterface
import io.ralmetra.mapscore.shared.map.coordinates.Coord
import io.ralmetra.mapscore.shared.map.coordinates.CoordinateSystemIdentifiers
import io.ralmetra.mapscore.shared.map.coordinates.QuadCoord
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

/**
 * The climate monitor's data: the monthly overview and, for the selected measure, its map image
 * (fetched from the overview's image path) framed by the overview's position.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class ClimateViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Defaults to temperature; setting it makes combine emit a new pair and starts another image
     * fetch.
     */
    val selectedMeasure = MutableStateFlow(ClimateMeasure.TEMPERATURE)

    private val backendServices: BackendServices = BackendServices.getInstance(application)

    val overview: Flow<Resource<ClimateMonitorOverview>> = backendServices.climateOverview

    /**
     * Both overview and selectedMeasure must emit once before combine yields its first pair.
     */
    val texture: Flow<Resource<TextureData>> = combine(overview, selectedMeasure) { overview, measure -> overview to measure }
        .flatMapLatest { (resource, measure) ->
            when (resource) {
                is Resource.ResourceSuccess -> backendServices.createFlow(measure.image(resource.data)).map { image ->
                    when (image) {
                        is Resource.ResourceSuccess -> Resource.ResourceSuccess(TextureData(BitmapTextureHolder(image.data), resource.data.frame()))
                        is Resource.ResourceError -> Resource.ResourceError(image.exception, image.retryAction)
                        // While the image loads, the texture is loading even though the overview
                        // has already arrived.
                        Resource.ResourceLoading -> Resource.ResourceLoading
                    }
                }
                is Resource.ResourceError -> flowOf(Resource.ResourceError(resource.exception, resource.retryAction))
                Resource.ResourceLoading -> flowOf(Resource.ResourceLoading)
            }
        }

    /** Loads the overview again, and with it the measure's image. */
    fun reload() = backendServices.climateOverview.reload()

    /** The image's corners in Swiss coordinates (LV95): y runs east, x north. */
    private fun ClimateMonitorOverview.frame(): QuadCoord {
        val system = CoordinateSystemIdentifiers.EPSG2056()
        // The height of each corner is fixed at 0.
        fun corner(y: Float, x: Float) = Coord(system, y.toDouble(), x.toDouble(), 0.0)
        return with(position) {
            // Corners go clockwise from upper left: (leftY, upperX), (rightY, upperX), (rightY,
            // lowerX), (leftY, lowerX).
            QuadCoord(corner(leftY, upperX), corner(rightY, upperX), corner(rightY, lowerX), corner(leftY, lowerX))
        }
    }

    class TextureData(val image: TextureHolderInterface, val bounds: QuadCoord)
}
