/*
 * Shows current weather measurements on a map by downloading one GeoJSON file and drawing it as a
 * vector layer, and swaps to a separate webcam layer when the tab index is 9. Each response builds
 * a new LocalDataProvider and measurements layer, parses the same bytes again for a timestamp the
 * view model publishes, then applies the current tab through showLayerForTab. showLayerForTab and
 * updateGlobalState write the chosen state key and the favorite station ids into that layer's
 * global state. onMapAttached and onMapDetached re-add or strip the stored layers and selection
 * delegate, so layers built earlier survive the map view being recreated.
 */
package ch.admin.meteoswiss

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.coroutineScope
import ch.admin.meteoswiss.shared.map.BoundsType
import ch.admin.meteoswiss.shared.map.WebcamLayerInterface
import ch.admin.meteoswiss.v3.currentweather.model.CurrentWeatherGeoJsonMetadataModel
import ch.admin.meteoswiss.v3.currentweather.model.CurrentWeatherGeoJsonPropertyModel
import ch.admin.meteoswiss.v3.map.LocalDataProvider
import ch.admin.meteoswiss.v3.map.MapBounds
import ch.admin.meteoswiss.v3.map.MeteoMapView
import ch.ubique.libs.kt.moshi.UbiquitousPolymorphicJsonAdapter
import com.squareup.moshi.Moshi
import io.ralmetra.gps.shared.gps.GpsMode
import io.ralmetra.mapscore.shared.map.coordinates.Coord
import io.ralmetra.mapscore.shared.map.layers.tiled.vector.FeatureInfoValueFactory
import io.ralmetra.mapscore.shared.map.layers.tiled.vector.Tiled2dMapVectorLayerInterface
import io.ralmetra.mapscore.shared.map.layers.tiled.vector.Tiled2dMapVectorLayerSelectionCallbackInterface
import io.ralmetra.mapscore.shared.map.layers.tiled.vector.VectorLayerFeatureInfo
import io.ralmetra.mapscore.shared.map.layers.tiled.vector.VectorLayerFeatureInfoValue
import java.io.IOException
import java.nio.charset.StandardCharsets
import unnamed.CachedFileLoader2
import unnamed.CommonJsonAdapters
import unnamed.CompositeLambda
import unnamed.DispatchFunction
import unnamed.FavoritesViewModel
import unnamed.ListProvider
import unnamed.MapLayerType
import unnamed.MapSettings
import unnamed.MetadataDatabaseProvider
import unnamed.ScreenRoute
import unnamed.WeatherViewModelOwnerProducer
import unnamed.FavoritesOwnerProducer
import unnamed.UrlRequest
import unnamed.WeatherMapIntListener
import unnamed.WeatherstationFragment
import unnamed.WebcamDataProvider
import unnamed.WebcamDataProviderFactory
import unnamed.WebcamOverviewViewModel

class CurrentWeatherMapFragment : MapControllerFragment<Unit>() {

    /**
     * The store owner is produced lazily on first access, with LazyThreadSafetyMode.NONE, which
     * adds no locking. The factory is the owner's default when it has one, and this fragment's
     * default otherwise.
     */
    private val weatherViewModel: WebcamOverviewViewModel by run {
        val owner = lazy(LazyThreadSafetyMode.NONE, OwnerSupplier(WeatherViewModelOwnerProducer(1, this)))
        ViewModelLazy(
            WebcamOverviewViewModel::class,
            OwnerViewModelStore(owner),
            {
                (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: defaultViewModelProviderFactory
            },
            OwnerCreationExtras(owner)
        )
    }
    val viewModel: WebcamOverviewViewModel
        get() = weatherViewModel

    /**
     * Resolved through the same lazy-owner pattern as weatherViewModel. showLayerForTab reads its
     * repository's current favorites to pass into the layer state.
     */
    val webcamViewModel: FavoritesViewModel by run {
        val owner = lazy(LazyThreadSafetyMode.NONE, ParentSupplier(FavoritesOwnerProducer(1, this)))
        ViewModelLazy(
            FavoritesViewModel::class,
            ParentViewModelStore(owner),
            {
                (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: defaultViewModelProviderFactory
            },
            ParentCreationExtras(owner)
        )
    }

    /**
     * Created on first use, which happens when showLayerForTab first builds the webcam layer.
     */
    val webcamDataProvider: WebcamDataProvider by lazy(WebcamDataProviderFactory(1, this))

    /**
     * Set together with measurementsData in handleResponse and null until the first usable
     * response. onMapAttached re-inserts it at index 2.
     */
    var measurementsLayer: Tiled2dMapVectorLayerInterface? = null
    var measurementsData: LocalDataProvider? = null
    /**
     * Kept in a field so that onMapAttached can reattach it after onMapDetached has cleared it
     * from the layer.
     */
    private var measurementsSelectionDelegate: Tiled2dMapVectorLayerSelectionCallbackInterface? = null

    /**
     * Built the first time tab 9 is shown, and re-inserted at index 3 whenever the map is
     * attached.
     */
    var webcamLayer: WebcamLayerInterface? = null

    /**
     * Holds the last tab other than 9 that was applied. It stays -1 until showLayerForTab first
     * runs, and it is sent as the tab argument to the station screen.
     */
    var selectedIndex = -1

    override fun onGetFragmentLayout() = R.layout.fragment_current_weather_map

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // All observers are bound to viewLifecycleOwner, so they stop when the view is destroyed
        // rather than when the fragment is.
        viewModel.columns.observe(viewLifecycleOwner, LiveDataObserver(WeatherMapIntListener(this)))
        viewModel.refreshing.observe(viewLifecycleOwner, LiveDataObserver(CompositeLambda(0, this)))
        viewModel.selectedState.observe(viewLifecycleOwner, LiveDataObserver(CompositeLambda(0, this)))
        viewModel.secondaryState.observe(viewLifecycleOwner, LiveDataObserver(CompositeLambda(0, this)))
        viewModel.webcamOverviewLiveData.observe(viewLifecycleOwner, LiveDataObserver(DispatchFunction(1, this)))
    }

    /**
     * The downloaded file is handled in onResult instead, so nothing is done here.
     */
    override fun onDataReady(data: Unit?) = Unit

    override fun createRequest(): CachedFileLoader2<Unit> {
        return CachedFileLoader2(UrlRequest("https://app-static.weather-service.example/v1/currentWeather.geojson"))
    }

    override fun onMapAttached(mapView: MeteoMapView) {
        // Without a map interface there is nothing to configure, so the whole setup is skipped.
        val map = mapView.mapInterface ?: return

        with(mapView) {
            applyMapSettings(MapSettings.BASIC, ScreenRoute.MAP_VIEW)
            removeOtherLayers()
            addGpsLayer()
            gpsLayer.setMode(GpsMode.STANDARD)

            // Camera padding keeps the Swiss bounding box clear of the toolbar at the top and the
            // info box at the bottom, and adds 40 dp on every side. For example, at density 2.0
            // that extra margin is 80 px.
            val toolBar = MapControllerHelper.createToolbarHolder(this@CurrentWeatherMapFragment).getHeight()
            val bottomPadding = this@CurrentWeatherMapFragment.resources.getDimensionPixelOffset(R.dimen.infobox_min_height)
            val customPadding = this@CurrentWeatherMapFragment.resources.displayMetrics.density * 40

            with(map.camera) {
                setBounds(MapBounds.create(BoundsType.BBOX_SWITZERLAND))
                setPaddingTop(toolBar + customPadding)
                setPaddingBottom(bottomPadding + customPadding)
                setPaddingLeft(customPadding)
                setPaddingRight(customPadding)
            }

            // Layers built before this attach are re-inserted with their selection delegate,
            // measurements at index 2 and webcams at index 3.
            measurementsLayer?.let {
                it.setSelectionDelegate(measurementsSelectionDelegate)
                map.insertLayerAt(it.asLayerInterface(), 2)
            }
            webcamLayer?.let { map.insertLayerAt(it.asLayerInterface(), 3) }
        }
    }

    override fun onMapDetached(mapView: MeteoMapView) {
        // Clearing the delegate stops a detached layer from routing taps into this fragment.
        measurementsLayer?.setSelectionDelegate(null)
        mapView.removeOtherLayers()
    }

    override fun onResult(data: Unit?, response: ListProvider<Unit>) {
        super.onResult(data, response)
        handleResponse(response)
    }

    private fun handleResponse(response: ListProvider<Unit>) {
        // Without a context no data provider can be built, so the response is dropped.
        val context = context ?: return
        val dataInputStream = (response as CachedFileLoader2<*>).file
        val dataArray = dataInputStream.readBytes()
        // An empty body is reported as an error, and any layer already on the map stays in place.
        if (dataArray.isEmpty()) {
            onError(IllegalStateException("Current Weather Map Response Empty"))
            return
        }
        val measurementsGeoJsonString = dataInputStream.readText(StandardCharsets.UTF_8)

        val lastMeasurementsData = LocalDataProvider(
            context,
            lifecycle.coroutineScope,
            MapLayerType.MEASUREMENTS,
            ScreenRoute.MAP_VIEW,
            measurementsGeoJsonString
        )

        // A new data provider is created on every response, so the layer is rebuilt each time
        if (measurementsLayer == null || measurementsData !== lastMeasurementsData) {
            // The old layer is removed before the new one goes in at index 2, so at most one
            // measurements layer sits on the map.
            measurementsLayer?.let { mapView?.mapInterface?.removeLayer(it.asLayerInterface()) }
            // With no map view the method returns here, so the new provider is not stored and the
            // fields keep their previous values.
            val vectorLayer = mapView?.addVectorLayer(2, "measurements-layer", lastMeasurementsData, null, null) ?: return
            vectorLayer.apply {
                // A tap opens the station screen only when the tab is known and not 9, and only
                // when the feature has an "id" property with a string value. It returns true in
                // that case and false in every other case.
                measurementsSelectionDelegate = object : Tiled2dMapVectorLayerSelectionCallbackInterface() {
                    override fun didSelectFeature(
                        feature: VectorLayerFeatureInfo,
                        layerIdentifier: String,
                        coord: Coord
                    ): Boolean {
                        val currentTabIndex: Int? = viewModel.columns.value

                        if (currentTabIndex != null && currentTabIndex != 9) {
                            val properties: Map<String, VectorLayerFeatureInfoValue> = feature.properties
                            val identifierValue = if (properties.containsKey("id")) properties["id"] else null
                            val identifier = identifierValue?.stringVal

                            if (identifier != null) {
                                val fragmentLauncher = activity
                                val index = selectedIndex
                                val detailFragment = WeatherstationFragment()
                                // The tab passed on is selectedIndex rather than currentTabIndex,
                                // so the station screen receives the last tab that showLayerForTab
                                // applied.
                                detailFragment.arguments = Bundle().apply {
                                    putString("stationid", identifier)
                                    putInt("tab", index)
                                    putParcelable("pivot", null)
                                }
                                MapControllerHelper.pushMapControllerFragment(fragmentLauncher, detailFragment, false)
                                return true
                            }
                        }
                        return false
                    }

                    // Multi-selection and background taps are not handled and return false.
                    override fun didMultiSelectLayerFeatures(
                        features: ArrayList<VectorLayerFeatureInfo>,
                        layerIdentifier: String,
                        coord: Coord
                    ): Boolean {
                        return false
                    }

                    override fun didClickBackgroundConfirmed(coord: Coord): Boolean = false
                }
                setSelectionDelegate(measurementsSelectionDelegate)
            }
            measurementsLayer = vectorLayer
            measurementsData = lastMeasurementsData
        }

        // The same bytes are decoded again as metadata, of which only properties.smnTime is used.
        val fileContent: String = dataArray.toString(Charsets.UTF_8)
        val moshi = Moshi.Builder()
            .add(CommonJsonAdapters.factory)
            .add(UbiquitousPolymorphicJsonAdapter.Factory)
            .build()
        // A parse failure is logged and treated as missing metadata, so the layer still shows but
        // no timestamp is posted.
        val metaModel = try {
            moshi.adapter(CurrentWeatherGeoJsonMetadataModel::class.java).fromJson(fileContent)
        } catch (e: IOException) {
            Log.e(WeekForecastMapFragment::class.java.canonicalName, e.message, e)
            null
        }

        val properties: CurrentWeatherGeoJsonPropertyModel? = metaModel?.properties

        if (properties != null) {
            // postValue may be called from any thread, and observers receive the value later on
            // the main thread.
            viewModel.timestamp.postValue(properties.smnTime)
        }
        // With no tab value yet, tab 0 is applied. Tab 9 is skipped here because the webcam layer
        // does not use this response.
        val index = viewModel.columns.value ?: 0
        if (index != 9) {
            showLayerForTab(index)
        }
    }

    /**
     * Any index other than 9 sets selectedIndex, refreshes the layer state, shows measurements and
     * hides webcams. Index 9 hides measurements and shows webcams, building that layer on its
     * first use and otherwise signalling that new data is available.
     */
    fun showLayerForTab(index: Int) {
        if (index != 9) {
            selectedIndex = index

            // Both values are read as they are right now. Null favorites leave the
            // favoritesStations key out of the state, and a null refreshing value counts as false.
            val favoriteWebcamIds: List<String>? = webcamViewModel.repository.favoritesFlow.value
            val refreshing: Boolean = viewModel.refreshing.value ?: false
            updateGlobalState(index, favoriteWebcamIds, refreshing)

            measurementsLayer?.asLayerInterface()?.show()
            webcamLayer?.asLayerInterface()?.hide()
        } else {
            measurementsLayer?.asLayerInterface()?.hide()
            // Add layer if first time
            if (webcamLayer == null) {
                // Without a context the webcam layer is not built, so nothing is shown and the
                // measurements layer stays hidden.
                val context = context ?: return
                val layer = WebcamLayerInterface.create(MetadataDatabaseProvider.get(context), webcamDataProvider)
                webcamLayer = layer
                mapView?.mapInterface?.insertLayerAt(layer.asLayerInterface(), 3)
            } else {
                webcamLayer?.newDataAvailable()
            }

            webcamLayer?.asLayerInterface()?.show()
        }
    }

    /**
     * Builds a fresh map holding measurementType and, when ids is non-null, favoritesStations,
     * then replaces the layer's global state with it. Nothing happens until measurementsLayer
     * exists.
     */
    fun updateGlobalState(index: Int, ids: List<String>?, refreshing: Boolean) {
        measurementsLayer?.apply {
            val updatedState: HashMap<String, VectorLayerFeatureInfoValue> = hashMapOf()

            // These defaults apply while the LiveData has no value yet.
            val selectedState = viewModel.selectedState.value ?: "stateTemperature"
            val secondaryState = viewModel.secondaryState.value ?: "statePrecipitation"
            val stateKeys = WebcamOverviewViewModel.stateKeys

            // Tab 1 uses selectedState and tab 3 uses secondaryState. Tabs 4 and 7 switch to
            // stateFoehn and stateAutoSnow while refreshing is true. Any other tab in 1..8 uses
            // stateKeys[index - 1]. For example, tab 5 gives stateKeys[4], and tab 0 or -1 gives
            // stateKeys[0].
            val state = when (index) {
                in 1..8 -> when (index) {
                    1 -> selectedState
                    3 -> secondaryState
                    4 -> if (refreshing) "stateFoehn" else stateKeys[index - 1]
                    7 -> if (refreshing) "stateAutoSnow" else stateKeys[index - 1]
                    else -> stateKeys[index - 1]
                }
                else -> stateKeys[0]
            }

            updatedState.put("measurementType", FeatureInfoValueFactory.createString(state))

            ids?.let {
                updatedState.put("favoritesStations", FeatureInfoValueFactory.createListString(ArrayList(it)))
            }

            this.setGlobalState(updatedState)
        }
    }
}
