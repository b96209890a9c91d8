package ch.admin.meteoswiss.v3.dangers

import android.content.Context
import android.view.View
import androidx.lifecycle.lifecycleScope
import ch.admin.meteoswiss.MapControllerFragment
import ch.admin.meteoswiss.R
import ch.admin.meteoswiss.shared.map.BoundsType
import ch.admin.meteoswiss.shared.map.WarnLink
import ch.admin.meteoswiss.view.BottomToast
import ch.admin.meteoswiss.v3.home.model.WarningDto
import ch.admin.meteoswiss.v3.home.model.WarningsDto
import ch.admin.meteoswiss.v3.map.LocalDataProvider
import ch.admin.meteoswiss.v3.map.MapBounds
import ch.admin.meteoswiss.v3.map.MapType
import ch.admin.meteoswiss.v3.map.MeteoMapView
import unnamed.ScreenRoute
import ch.admin.meteoswiss.v3.map.ToolbarNavigator
import io.ralmetra.gps.shared.gps.GpsMode
import io.ralmetra.mapscore.shared.map.layers.tiled.vector.Tiled2dMapVectorLayerInterface
import io.ralmetra.mapscore.shared.map.layers.tiled.vector.Tiled2dMapVectorLayerSelectionCallbackInterface
import io.ralmetra.mapscore.shared.map.layers.tiled.vector.VectorLayerFeatureInfoValue
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

abstract class DangersMapBaseFragment : MapControllerFragment<WarningsDto>() {
    var infoPopup: BottomToast? = null
    var currentMap: LocalDataProvider? = null
    var warningsLayer: Tiled2dMapVectorLayerInterface? = null
    var warnings: WarningsDto? = null
    /**
     * Kotlin's Mutex is not reentrant, so code holding it must never call applyWarningsLayer
     * directly.
     */
    val mutex = Mutex()
    val mapType = MapType.BASIC_ALPS
    val renderLabels = true

    abstract fun getSelectionCallback(): Tiled2dMapVectorLayerSelectionCallbackInterface

    abstract fun createWarningsMap(context: Context, dto: WarningsDto): LocalDataProvider

    abstract fun filterFeatures(featureInfos: HashMap<String, VectorLayerFeatureInfoValue?>): HashMap<String, VectorLayerFeatureInfoValue?>

    override fun onResult(result: WarningsDto) {
        this.warnings = result
        context?.let { ctxt ->
            val map = createWarningsMap(ctxt, result)
            lifecycleScope.launch(AppDispatchers.main) {
                // lock map access
                mutex.withLock {
                    // When the new provider equals the current one, no second layer is added.
                    if (map != currentMap) {
                        currentMap = map
                        val tmvli = mapView?.addLayerWithDefaults<Tiled2dMapVectorLayerInterface>(
                            zPosition = 2,
                            layerName = "warnings_region_layer",
                            localDataProvider = map
                        )
                        tmvli?.setSelectionDelegate(getSelectionCallback())
                        warningsLayer = tmvli
                        // This launches a separate coroutine that waits on the mutex, so it runs
                        // after this block releases it. Calling applyWarningsLayer here instead
                        // would deadlock.
                        refreshWarningsLayer()
                    }
                }
            }
        }
    }

    fun showInfoPopup(currentlySelectedRegion: String, regions: ArrayList<Int>, warningStates: ArrayList<WarningDto>, onClose: Runnable, footerLayout: View, serverTime: String, links: ArrayList<WarnLink>) {
        if (infoPopup == null) {
            // The popup is built once and then reused. This throws if the container view is
            // missing.
            val toast = BottomToast(findViewGroupById(R.id.dangerInfoContainer)!!, onClose)
            toast.regionIds = ArrayList()
            infoPopup = toast
        }
        infoPopup?.let {
            // Copies the list, so later changes the caller makes to warningStates do not reach the
            // popup.
            it.warnings = ArrayList(warningStates)
            it.regionIds = regions
            it.footer = footerLayout
            it.links = links
            it.showMessage(currentlySelectedRegion, serverTime)
        }
    }

    fun refreshWarningsLayer() {
        val filteredFeatures = filterFeatures(hashMapOf())

        lifecycleScope.launch(AppDispatchers.main) {
            applyWarningsLayer(WarningsLayerUpdate(filteredFeatures))
        }
    }

    suspend fun applyWarningsLayer(update: WarningsLayerUpdate) {
        mutex.withLock {
            warningsLayer?.let { update.applyTo(it) }
        }
    }

    override fun onBackPressed(): Boolean {
        // While the popup is shown, back only closes it.
        return if (infoPopup?.isShown == true) {
            dismissInfoPopup()
            true
        } else {
            super.onBackPressed()
        }
    }

    override fun onMapAttached(mapView: MeteoMapView) {
        mapView.applyMapSettings(mapType, ScreenRoute.MAP_VIEW)
        mapView.renderLabels = shouldRenderLabels()
        mapView.removeOtherLayers()
        mapView.mapInterface?.camera?.apply {
            bounds = MapBounds.create(BoundsType.TIGHT_SWITZERLAND)
            paddingLeft = 0f
            // Throws unless the navigator is a ToolbarNavigator. The top padding keeps the map
            // content below the toolbar.
            paddingTop = (navigator as ToolbarNavigator).toolbarHeight
            paddingRight = 0f
        }
        mapView.addGpsLayer()
        mapView.gpsLayer.setMode(GpsMode.STANDARD)
    }

    open fun shouldRenderLabels(): Boolean {
        return renderLabels
    }

    override fun onMapDetached(mapView: MeteoMapView) {
        // Keeps the layer so its delegate can still be cleared after the fields are nulled.
        // Clearing currentMap makes the next onResult add a fresh layer.
        val currentLayer = warningsLayer
        mapView.removeOtherLayers()
        this.currentMap = null
        this.warningsLayer = null
        currentLayer?.setSelectionDelegate(null)
    }

    open fun dismissInfoPopup() {
        infoPopup?.hide()
        // Clearing this makes the next showInfoPopup build a new toast.
        infoPopup = null
    }
}
