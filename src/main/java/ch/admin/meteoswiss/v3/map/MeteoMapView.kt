/*
 * Hosts the weather map. setupMeteoMap creates the OpenGL map interface, the camera limits, an
 * initial zoom task and the GPS layer, and it must run before the other methods have any effect.
 * applyMapSettings then swaps in a background vector layer built from a LocalDataProvider when the
 * settings, screen or favorites change. updateGlobalState pushes the label flag and the favorite
 * names to that layer. These calls keep the background layer, the current provider and the stored
 * settings in step as shared state.
 */
package ch.admin.meteoswiss.v3.map

import android.content.Context
import android.util.AttributeSet
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import ch.admin.meteoswiss.shared.R
import io.ralmetra.gps.shared.gps.GpsStyleInfoInterface
import io.ralmetra.mapscore.shared.graphics.common.Color
import io.ralmetra.mapscore.shared.map.MapCameraInterface
import io.ralmetra.mapscore.shared.map.MapConfig
import io.ralmetra.mapscore.shared.map.MapInterface
import io.ralmetra.mapscore.shared.map.coordinates.CoordinateSystemFactory
import io.ralmetra.mapscore.shared.map.layers.tiled.vector.FeatureInfoValueFactory
import io.ralmetra.mapscore.shared.map.layers.tiled.vector.Tiled2dMapVectorLayerInterface
import io.ralmetra.mapscore.shared.map.layers.tiled.vector.Tiled2dMapVectorLayerSymbolDelegateInterface
import io.ralmetra.mapscore.shared.map.loader.LoaderInterface
import io.ralmetra.mapscore.shared.map.scheduling.ExecutionEnvironment
import io.ralmetra.mapscore.shared.map.scheduling.TaskConfig
import io.ralmetra.mapscore.shared.map.scheduling.TaskInterface
import io.ralmetra.mapscore.shared.map.scheduling.TaskPriority
import io.ralmetra.mapscore.shared.map.scheduling.ThreadPoolScheduler
import java.util.Objects
import org.koin.core.component.inject
import unnamed.AssetFontLoader
import unnamed.BaseMapView
import unnamed.BitmapTextureHolder
import unnamed.DataLoader
import unnamed.GpsLayer
import org.koin.core.component.KoinComponent
import unnamed.LocationService
import unnamed.MapCallbackHandler
import unnamed.MapSettings
import unnamed.MapState
import unnamed.ChartPoint
import unnamed.ScreenRoute

class MeteoMapView(context: Context, attrs: AttributeSet) : BaseMapView(context, attrs), KoinComponent {

    /**
     * Lazy Koin injections, resolved on first access. dataLoader and fontLoader feed every vector
     * layer that addVectorLayer builds.
     */
    val dataLoader by inject<DataLoader>()
    val fontLoader by inject<AssetFontLoader>()
    val locationProvider by inject<LocationService>()

    /**
     * Read when applyMapSettings builds a provider and when updateGlobalState lists names.
     * Assigning it alone does not refresh the map.
     */
    var favorites: List<ChartPoint> = listOf()

    /**
     * The provider last used for the background layer. A fresh provider is compared against it so
     * the layer is not rebuilt when nothing changed.
     */
    private var currentLayerParams: LocalDataProvider? = null
    var mapSettings: MapSettings? = null
        private set
    private var backgroundLayer: Tiled2dMapVectorLayerInterface? = null
    var screenType: ScreenRoute? = null
        private set

    lateinit var gpsLayer: GpsLayer
        private set

    /**
     * Renders custom labels on background map layer
     *
     * Labels are displayed by default.
     */
    var renderLabels = true
        set(value) {
            field = value
            // Setting the flag pushes it straight to the background layer, but only once settings
            // exist.
            updateGlobalState()
        }

    /**
     * Needs setupMeteoMap to have run first, because gpsLayer is lateinit and the map interface
     * must exist. Index 1 puts the layer just above the background layer inserted at 0.
     */
    fun addGpsLayer() {
        requireMapInterface().insertLayerAt(gpsLayer.layer().asLayerInterface(), 1)
    }

    fun addVectorLayer(
        index: Int,
        layerName: String,
        providerMapStyle: LocalDataProvider,
        symbolDelegate: Tiled2dMapVectorLayerSymbolDelegateInterface? = null,
        minZoomLevel: Int? = null,
    ): Tiled2dMapVectorLayerInterface? {
        // Before setupMeteoMap there is no map interface, so no layer is created and null is
        // returned.
        val mapInterface = mapInterface ?: return null
        val vectorLayerConfig = Tiled2dMapVectorLayerInterface.createExplicitly(
            layerName,
            null,
            null,
            arrayListOf<LoaderInterface>(dataLoader),
            fontLoader,
            providerMapStyle,
            null,
            symbolDelegate,
            null,
        )
        // The minimum zoom level is applied only when one is given.
        minZoomLevel?.let {
            vectorLayerConfig?.setMinZoomLevelIdentifier(minZoomLevel)
        }
        vectorLayerConfig?.asLayerInterface()?.let { mapInterface.insertLayerAt(it, index) }
        return vectorLayerConfig
    }

    /**
     * Keeps only the background layer. The GPS layer and every other added layer are removed, so
     * addGpsLayer must be called again to show the location.
     */
    fun removeOtherLayers() {
        mapInterface?.apply {
            getLayers().forEach {
                if (it != backgroundLayer?.asLayerInterface()) {
                    removeLayer(it)
                }
            }
        }
    }

    fun applyMapSettings(mapSettings: MapSettings, screenType: ScreenRoute) {
        // Does nothing, silently, until setupMeteoMap has stored a lifecycle and created the map
        // interface.
        lifecycle?.let { lifecycle ->
            this.mapInterface?.let { mapInterface ->
                val newLayerParams = LocalDataProvider(
                    Objects.requireNonNull(context),
                    lifecycle.coroutineScope,
                    mapSettings,
                    screenType,
                    favorites,
                )
                // Rebuilds only when the new provider differs from the current one, so repeated
                // calls with equal inputs leave the map untouched.
                if (newLayerParams != currentLayerParams) {
                    // The old background layer is removed before the replacement goes in at index
                    // 0, so only one background layer is present.
                    backgroundLayer?.asLayerInterface()?.let { mapInterface.removeLayer(it) }
                    currentLayerParams = newLayerParams
                    this.mapSettings = mapSettings
                    this.screenType = screenType
                    // The stored fields are set before this line so that updateGlobalState, which
                    // reads mapSettings and backgroundLayer, targets the new layer.
                    backgroundLayer = addVectorLayer(0, "background_layer", newLayerParams, minZoomLevel = 1)
                    updateGlobalState()

                    val camera: MapCameraInterface = mapInterface.getCamera()
                    // On the home screen the settings' minimum zoom is not applied, so the camera
                    // keeps its earlier lower limit. The maximum zoom is always applied.
                    if (screenType != ScreenRoute.HOME_SCREEN) {
                        camera.setMinZoom(mapSettings.minZoom)
                    }
                    camera.setMaxZoom(mapSettings.maxZoom)

                    // Re-apply global state to rebuild favorites labels
                    this.mapSettings?.let {
                        this.screenType?.let {
                            // When favorites are shown, this calls applyMapSettings again with the
                            // stored settings and screen type, then pushes the global state once
                            // more.
                            if (this.mapSettings!!.showFavorites) {
                                applyMapSettings(this.mapSettings!!, this.screenType!!)
                                updateGlobalState()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds the layer's global state map. renderLabels is always sent, and favoritesNames only
     * when the settings show favorites; for example, two favorites named A and B give a list of
     * those two names. Without settings or a background layer, nothing is sent.
     */
    fun updateGlobalState() {
        mapSettings?.let {
            val favoritesNames = ArrayList<String>()
            val names = favorites.map { it.name }
            favoritesNames.addAll(names)
            val globalState = hashMapOf(
                "renderLabels" to FeatureInfoValueFactory.createBool(renderLabels),
            )
            if (it.showFavorites) {
                globalState["favoritesNames"] = FeatureInfoValueFactory.createListString(favoritesNames)
            }
            backgroundLayer?.setGlobalState(globalState)
        }
    }

    /**
     * Call once the view exists and before the other map methods. Calling it again replaces the
     * map interface and reattaches the GPS layer to the given lifecycle.
     */
    fun setupMeteoMap(lifecycle: Lifecycle) {
        val config = MapConfig(CoordinateSystemFactory.getEpsg2056System())
        // The display's horizontal pixel density, passed to the map as its density.
        val pixelDensity = resources.displayMetrics.xdpi
        setRenderer(this@MeteoMapView)

        // The config above uses the EPSG:2056 coordinate system, so the map's coordinates are in
        // that projection.
        mapInterface = MapInterface.createWithOpenGl(config, ThreadPoolScheduler.create(), pixelDensity, false)
        mapInterface?.setCallbackHandler(MapCallbackHandler(this@MeteoMapView))
        mapInterface?.setBackgroundColor(Color(1f, 1f, 1f, 1f))
        touchHandler = mapInterface?.getTouchHandler()

        // The state is marked initialized before the lifecycle observer is attached.
        state = MapState.INITIALIZED

        // add a default LifecycleObserver and store the lifecycle reference
        lifecycle.addObserver(this@MeteoMapView)
        this.lifecycle = lifecycle

        setEnforcedFinishInterval(5)

        // Turns rotation off for the camera of the newly created map.
        with(requireMapInterface().getCamera()) {
            setRotationEnabled(false)
            setBoundsRestrictWholeVisibleRect(true)
        }

        // Runs in the graphics environment and sets the camera's zoom to whatever its minimum zoom
        // is when the task runs.
        requireMapInterface().getScheduler().addTask(
            object : TaskInterface() {
                override fun getConfig(): TaskConfig =
                    TaskConfig(
                        "InitialZoom",
                        0L,
                        TaskPriority.NORMAL,
                        ExecutionEnvironment.GRAPHICS,
                    )

                override fun run() {
                    mapInterface?.let {
                        it.getCamera()?.let { camera ->
                            camera.setZoom(camera.getMinZoom(), false)
                        }
                    }
                }
            },
        )

        val gpsStyle = GpsStyleInfoInterface.create(
            BitmapTextureHolder(Objects.requireNonNull(context.getDrawable(R.drawable.ic_gps_point))),
            null,
            null,
            context.getColor(R.color.gps_accuraccy_color).let {
                // Android packs color channels as 0–255 values in an int. Each channel is scaled
                // to the 0..1 float the map Color takes, so 255 becomes 1.0 and 51 becomes 0.2.
                Color(
                    android.graphics.Color.red(it) / 255f,
                    android.graphics.Color.green(it) / 255f,
                    android.graphics.Color.blue(it) / 255f,
                    android.graphics.Color.alpha(it) / 255f,
                )
            },
        )
        // On a repeated setup, the previous GPS layer's observer is detached from its stored
        // lifecycle so the old layer stops receiving lifecycle events.
        if (this::gpsLayer.isInitialized) {
            gpsLayer.lifecycle?.removeObserver(gpsLayer.observer)
        }
        gpsLayer = GpsLayer(context, gpsStyle, locationProvider).apply {
            // Explicit detach-flow: the unqualified lifecycle below is the parameter
            this.lifecycle?.removeObserver(observer)
            lifecycle.addObserver(observer)
            this.lifecycle = lifecycle
        }
    }
}
