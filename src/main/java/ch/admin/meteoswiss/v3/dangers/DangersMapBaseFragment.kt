/*
 * Shows warning regions as a vector layer on a map, plus an info popup over them, with subclasses
 * supplying the data provider, the selection callback and the feature filter. Each new result in
 * onDataReady builds a provider, then on the main thread replaces the old layer with a new one,
 * installs the selection callback and applies the filter through refreshWarningsLayer. The mutex
 * makes layer swaps and filter updates run one at a time. onMapAttached sets up the camera and the
 * GPS layer, and onMapDetached drops the layer fields so the next result adds a fresh layer.
 */
package ch.admin.meteoswiss.v3.dangers

import android.content.Context
import android.view.View
import androidx.lifecycle.lifecycleScope
import ch.admin.meteoswiss.MapControllerFragment
import ch.admin.meteoswiss.R
import ch.admin.meteoswiss.shared.map.BoundsType
import ch.admin.meteoswiss.shared.map.WarnLink
import ch.admin.meteoswiss.v3.home.model.WarningDto
import ch.admin.meteoswiss.v3.home.model.WarningsDto
import ch.admin.meteoswiss.v3.map.LocalDataProvider
import ch.admin.meteoswiss.v3.map.MapBounds
import ch.admin.meteoswiss.v3.map.MeteoMapView
import unnamed.MapSettings
import unnamed.ScreenRoute
import io.ralmetra.gps.shared.gps.GpsMode
import io.ralmetra.mapscore.shared.map.layers.tiled.vector.Tiled2dMapVectorLayerInterface
import io.ralmetra.mapscore.shared.map.layers.tiled.vector.Tiled2dMapVectorLayerSelectionCallbackInterface
import io.ralmetra.mapscore.shared.map.layers.tiled.vector.VectorLayerFeatureInfoValue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

abstract class DangersMapBaseFragment : MapControllerFragment<WarningsDto>() {
    var infoPopup: WarningsAdapter? = null
    var currentMap: LocalDataProvider? = null
    var warningsLayer: Tiled2dMapVectorLayerInterface? = null
    var warnings: WarningsDto? = null
    /**
     * Held both by the layer swap in onDataReady and by applyWarningsLayer, so a filter update
     * never runs while the layer is being replaced.
     */
    val mutex = Mutex()
    val mapType = MapSettings.ALPS
    val renderLabels = true

    abstract fun getSelectionCallback(): Tiled2dMapVectorLayerSelectionCallbackInterface

    abstract fun createWarningsMap(context: Context, dto: WarningsDto): LocalDataProvider

    abstract fun filterFeatures(featureInfos: HashMap<String, VectorLayerFeatureInfoValue>): HashMap<String, VectorLayerFeatureInfoValue>

    override fun onDataReady(result: WarningsDto) {
        this.warnings = result
        context?.let { ctxt ->
            val map = createWarningsMap(ctxt, result)
            lifecycleScope.launch(Dispatchers.Main) {
                // lock map access
                mutex.withLock {
                    // When the new provider equals the current one, the existing layer and its
                    // filter are kept as they are.
                    if (map != currentMap) {
                        currentMap = map
                        warningsLayer?.let { mapView?.mapInterface?.removeLayer(it.asLayerInterface()) }
                        val tmvli = mapView?.addVectorLayer(2, "warnings_region_layer", map)
                        tmvli?.setSelectionDelegate(getSelectionCallback())
                        warningsLayer = tmvli
                        // refreshWarningsLayer launches its own coroutine, which waits until this
                        // lock is released. Calling applyWarningsLayer directly here would
                        // deadlock, because a kotlinx Mutex is not reentrant.
                        refreshWarningsLayer()
                    }
                }
            }
        }
    }

    fun showInfoPopup(popupTitle: String, warnTypes: ArrayList<Int>, availableWarnings: ArrayList<WarningDto>, lifecycleCloseListener: Runnable, footerView: View?, popupContent: String?, availableUrls: ArrayList<WarnLink>?) {
        if (infoPopup == null) {
            // The adapter is built only on the first call, so only that call's
            // lifecycleCloseListener is used until dismissInfoPopup clears it.
            val toast = WarningsAdapter(findViewGroupById(R.id.dangerInfoContainer)!!, lifecycleCloseListener)
            toast.regionIds = ArrayList()
            infoPopup = toast
        }
        infoPopup?.let {
            // Copies the list, so later changes the caller makes to availableWarnings do not reach
            // the popup.
            it.warnings = ArrayList(availableWarnings)
            it.regionIds = warnTypes
            it.footer = footerView
            it.links = availableUrls
            it.showMessage(popupTitle, popupContent)
        }
    }

    fun refreshWarningsLayer() {
        // The subclass gets an empty map and decides alone which features the update carries.
        val filteredFeatures = filterFeatures(hashMapOf())

        lifecycleScope.launch(Dispatchers.Main) {
            applyWarningsLayer(WarningsLayerUpdate(filteredFeatures))
        }
    }

    suspend fun applyWarningsLayer(update: WarningsLayerUpdate) {
        // If no layer is attached, the update is dropped rather than queued.
        mutex.withLock {
            warningsLayer?.let { update.applyTo(it) }
        }
    }

    override fun onBackPressed(): Boolean {
        // A back press first closes an open popup and is consumed; only without a popup does it
        // reach the parent.
        return if (infoPopup?.shown == true) {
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
            // The top padding keeps the map content below the toolbar.
            paddingTop = getNavigator().height.toFloat()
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
        // Clearing currentMap makes the next onDataReady add a fresh layer.
        val currentLayer = warningsLayer
        mapView.removeOtherLayers()
        this.currentMap = null
        this.warningsLayer = null
        currentLayer?.setSelectionDelegate(null)
    }

    open fun dismissInfoPopup() {
        infoPopup?.hide()
        // Nulling the field makes the next showInfoPopup build a new adapter with the listener
        // passed at that time.
        infoPopup = null
    }
}
