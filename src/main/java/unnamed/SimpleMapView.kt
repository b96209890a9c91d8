package unnamed

import android.content.Context
import ch.admin.meteoswiss.v3.map.LocalDataProvider
import io.ralmetra.mapscore.shared.map.MapInterface
import io.ralmetra.mapscore.shared.map.layers.tiled.vector.Tiled2dMapVectorLayerInterface
import io.ralmetra.mapscore.shared.map.loader.LoaderInterface
import kotlinx.coroutines.CoroutineScope

/**
 * Sets up the layers of an off-screen map (MapViewFactory): the alps background in its home-screen
 * style and, when a type is given, that type's layer over it from the given GeoJSON.
 */
class SimpleMapView(
    private val context: Context,
    private val coroutineScope: CoroutineScope,
    private val loader: DataLoader,
    private val fontLoader: AssetFontLoader,
    private val mapType: MapLayerType?,
    private val geoJson: String?,
    val loadingCallback: ((Any?, Any?) -> Unit)?,
) : (OffscreenMapRenderer) -> Unit {

    override fun invoke(renderer: OffscreenMapRenderer) {
        val map = renderer.requireMapInterface()
        addLayer(map, "background_layer", LocalDataProvider(context, coroutineScope, MapSettings.ALPS, ScreenRoute.HOME_SCREEN, emptyList()))
        mapType?.let { addLayer(map, "data_layer", LocalDataProvider(context, coroutineScope, it, ScreenRoute.HOME_SCREEN, geoJson)) }
    }

    private fun addLayer(map: MapInterface, name: String, provider: LocalDataProvider) {
        Tiled2dMapVectorLayerInterface.createExplicitly(name, null, null, arrayListOf<LoaderInterface>(loader), fontLoader, provider, null, null, null)
            ?.let { map.addLayer(it.asLayerInterface()) }
    }
}
