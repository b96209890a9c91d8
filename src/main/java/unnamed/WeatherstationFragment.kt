/*
 * Shows one weather station's detail screen: its name and altitude, a panorama image that turns
 * with the compass when the station has one, a metrics grid, and a main graph with an optional
 * secondary graph, picked through a graph-type tabbar and a timeframe tabbar. onViewCreated binds
 * the views and gives each graph its own renderer. It also adds the eight type tabs, restores the
 * selected tab from saved state or arguments, and stores the visit with the last known location.
 * onStart starts the current-weather and graph-series requests through RequestManager, and onStop
 * cancels both and clears any error display. updateGraphs turns the selected tab into graph types,
 * sizes and scrolls the graphs from the renderer widths, and sets which containers, legends and
 * no-data texts are visible, reading secondaryGraphEnabled and writing secondaryGraphRendered.
 */
package unnamed

import android.location.Location
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import android.widget.GridLayout
import android.widget.TextView

import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import org.koin.java.KoinJavaComponent

import ch.admin.meteoswiss.R
import ch.admin.meteoswiss.net.model.CurrentWeatherModel
import ch.admin.meteoswiss.shared.graphs.MeasurementGraphData
import ch.admin.meteoswiss.shared.graphs.MeasurementGraphTimeMode
import ch.admin.meteoswiss.shared.graphs.MeasurementGraphType
import ch.admin.meteoswiss.shared.graphs.WeatherstationGraphRenderer
import ch.admin.meteoswiss.shared.map.WeatherstationInfo
import ch.admin.meteoswiss.v3.common.view.slidingtabbar.SlidingTabbar
import ch.admin.meteoswiss.v3.common.view.tablayout.TabLayout
import ch.admin.meteoswiss.view.ObservableHorizontalScrollView
import ch.admin.meteoswiss.view.PanoramaImageView
import ch.admin.meteoswiss.view.graphs.WeatherStationGraphView
import ch.admin.meteoswiss.view.graphs.WeatherStationLeftLegendView

/**
 * Views are reached through the inherited binding and through requireView().findViewById, so the
 * lateinit view fields below only hold values once onViewCreated has assigned them.
 */
class WeatherstationFragment : BindingFragment<WeatherStationBinding>(WeatherStationBinding::inflate) {

    /**
     * Each initializer object is given this fragment, and stationId and stationInfo delegate to
     * these holders, so each value is computed once, on first access.
     */
    val stationIdProvider = lazy(StationIdProvider(this))
    /**
     * Uses requireContext(), so the first access must happen while the fragment is attached; here
     * that first access is the altitude lookup in onViewCreated.
     */
    val metadataDatabaseProvider = lazy { MetadataDatabaseProvider.get(requireContext()) }
    val stationNameProvider = lazy(StationNameInitializer(this))
    val weatherstationInfoProvider = lazy(StationInfoInitializer(this))

    /**
     * Used in the panorama request address, the series request address, the altitude lookup and
     * the interaction record.
     */
    val stationId: String by stationIdProvider

    /**
     * Created in onCreate and observed in onViewCreated only when the station has a panorama
     * image.
     */
    lateinit var compassLiveData: CompassLiveData

    /**
     * Scoped to the host activity through activityViewModels, so it outlives this fragment.
     */
    val stationViewModel: MainViewModel by activityViewModels()

    /**
     * Its has* flags decide whether the panorama is shown and which no-data text each graph gets.
     */
    val stationInfo: WeatherstationInfo by weatherstationInfoProvider

    /**
     * Holds the tab ids 1 to 8, the aliases 9 and 10, or -1 when no tab is selected; updateGraphs
     * reads it on every call.
     */
    lateinit var graphTypeTabbar: SlidingTabbar
    lateinit var graphTimeframeTabbar: TabLayout
    lateinit var graphContainer: ViewGroup

    lateinit var mainGraphContainer: ViewGroup
    lateinit var mainGraphRenderContainer: ViewGroup
    lateinit var mainGraphScrollView: ObservableHorizontalScrollView
    lateinit var mainGraphContent: WeatherStationGraphView
    lateinit var mainGraphLegendLeft: WeatherStationLeftLegendView
    lateinit var mainGraphNoDataView: TextView
    lateinit var mainGraphLegendList: RecyclerView

    lateinit var secondaryGraphContainer: ViewGroup
    lateinit var secondaryGraphRenderContainer: ViewGroup
    lateinit var secondaryGraphScrollView: ObservableHorizontalScrollView
    lateinit var secondaryGraphContent: WeatherStationGraphView
    lateinit var secondaryGraphLegendLeft: WeatherStationLeftLegendView
    lateinit var secondaryGraphNoDataView: TextView
    lateinit var secondaryGraphLegendList: RecyclerView

    val requestQueue = ExecutionQueue()

    /**
     * Kept so that loadCurrentWeather, loadGraphData and onStop can cancel a running request
     * before replacing or dropping it; null when none is held.
     */
    var currentWeatherRequest: CachedFileLoader<CurrentWeatherModel>? = null
    var graphDataRequest: CachedFileLoader<MeasurementGraphData>? = null

    /**
     * Only passed on to AnimationHelper.showError.
     */
    var errorDialogEnabled = false

    /**
     * secondaryGraphEnabled decides whether updateGraphs asks either renderer for a width;
     * secondaryGraphRendered is set true once an enabled secondary graph was processed and false
     * when the type has no secondary graph.
     */
    var secondaryGraphEnabled = false
    var secondaryGraphRendered = false

    lateinit var mainGraphLegendAdapter: GraphLegendAdapter

    lateinit var secondaryGraphLegendAdapter: GraphLegendAdapter

    lateinit var mainGraphRenderer: WeatherstationGraphRenderer
    lateinit var secondaryGraphRenderer: WeatherstationGraphRenderer

    /**
     * Updated only by updateGraphs after the graph type has been checked; it starts at week, and
     * the first timeframe tab is the last-week one.
     */
    var graphTimeMode = MeasurementGraphTimeMode.WEEK

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Created here so that it exists before onViewCreated observes it with the view lifecycle
        // owner.
        compassLiveData = CompassLiveData(context)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // May save an alias 9 or 10; onViewCreated maps those back to 4 and 7 when it restores the
        // tab.
        outState.putInt(BUNDLE_TAB_KEY, graphTypeTabbar.selectedTab)
    }

    override fun onStart() {
        super.onStart()

        // Every start issues fresh requests, and each load first cancels the request still held in
        // its field.
        loadCurrentWeather()
        loadGraphData()
    }

    override fun onStop() {
        super.onStop()

        // Both loaders are cancelled and their fields cleared, so the next onStart starts from
        // null references; after that, any dialog and error view on the content layout and the
        // toolbar error are removed.
        RequestManager.cancel(currentWeatherRequest)
        currentWeatherRequest = null
        RequestManager.cancel(graphDataRequest)
        graphDataRequest = null

        StyledDialog.dismiss(binding.contentLayout)

        AnimationHelper.removeError(binding.contentLayout)

        binding.toolbar.setError(null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        SurveyEvents.trackNavigation(ScreenId.MESSWERTE_DETAILANSICHT)

        val binding = binding

        // The subtitle is the title string and the station name joined by one space; the favourite
        // action gets a listener that holds this fragment.
        binding.toolbar.subTitle = "${getString(R.string.v3_station_details_title)} ${stationNameProvider.value}"
        binding.toolbar.addItem(R.drawable.v3_ic_action_favourite, ToolbarActionClickListener(this))

        requireView().findViewById<TextView>(R.id.weatherstation_name).text = stationNameProvider.value
        // The altitude text is the database value, a space, then the unit string, e.g. 555 becomes
        // "555 " followed by the unit.
        requireView().findViewById<TextView>(R.id.weatherstation_altitude)
                .text = "${metadataDatabaseProvider.value.getAltitudeForWeatherstation(stationId)} ${getString(R.string.v3_stations_altitude_unit)}"

        // The panorama section is hidden entirely when the station has no image, and then nothing
        // is loaded below.
        requireView().findViewById<View>(R.id.weatherstation_360_image_layout).visibility =
            when (stationInfo.hasImage) {
                true -> View.VISIBLE
                false -> View.GONE
            }

        val shouldLoadImage = stationInfo.hasImage
        if (shouldLoadImage) {
            val imageView = requireView().findViewById<PanoramaImageView>(R.id.weatherstation_360_image)
            // The request address contains stationId, and the image is sized to the panorama
            // height dimension.
            val fileLoader = ImageRequest(
                    UrlRequest("https://static.weatherapp.example/static/v1/station360images/$stationId.jpg")
            )
            fileLoader.setTargetHeight(resources.getDimensionPixelSize(R.dimen.weatherstation_360_image_height))

            // one hour
            fileLoader.cacheDuration = 3600000L

            val viewLoader = ImageViewLoader()
            // The fade-in callback is attached only while the view shows no drawable yet, so a
            // view that already shows one gets no fade-in.
            if (imageView.drawable == null) {
                viewLoader.callback = PanoramaFadeInCallback(imageView)
            }
            viewLoader.load(fileLoader, imageView)

            // Compass readings rotate the panorama; the observer is bound to viewLifecycleOwner,
            // so it stops with the view and not with the fragment.
            compassLiveData.observe(viewLifecycleOwner, CamRotationListener(imageView))
        }

        val metricsGrid = requireView().findViewById<GridLayout>(R.id.metrics_grid)
        // The listener gets the grid itself and runs on each layout change of the grid.
        metricsGrid.addOnLayoutChangeListener(ColumnCountLayoutListener(metricsGrid))

        val mainImage = requireView().findViewById<View>(R.id.metric_layout_main_image)
        val secondaryImage = requireView().findViewById<View>(R.id.metric_layout_secondary_image)
        // Tapping the secondary layout switches between the two metric image views.
        binding.secondaryLayout.setOnClickListener(MetricImageToggleListener(mainImage, secondaryImage))

        graphContainer = requireView().findViewById(R.id.weather_graph_container)

        mainGraphContainer = requireView().findViewById(R.id.main_graph_container)
        mainGraphRenderContainer = requireView().findViewById(R.id.main_graph_render_container)
        mainGraphScrollView = requireView().findViewById(R.id.main_graph_container_scrollview)
        mainGraphContent = requireView().findViewById(R.id.main_graph_view)
        mainGraphLegendLeft = requireView().findViewById(R.id.main_graph_legend_left)
        mainGraphNoDataView = requireView().findViewById(R.id.main_graph_no_data)
        mainGraphLegendList = requireView().findViewById(R.id.main_legend_list)

        secondaryGraphContainer = requireView().findViewById(R.id.secondary_graph_container)
        secondaryGraphRenderContainer = requireView().findViewById(R.id.secondary_graph_render_container)
        secondaryGraphScrollView = requireView().findViewById(R.id.secondary_graph_container_scrollview)
        secondaryGraphContent = requireView().findViewById(R.id.secondary_graph_view)
        secondaryGraphLegendLeft = requireView().findViewById(R.id.secondary_graph_legend_left)
        secondaryGraphNoDataView = requireView().findViewById(R.id.secondary_graph_no_data)
        secondaryGraphLegendList = requireView().findViewById(R.id.secondary_legend_list)

        // Each graph view is tied to the scroll view that hosts it.
        mainGraphContent.setScrollView(mainGraphScrollView)
        secondaryGraphContent.setScrollView(secondaryGraphScrollView)

        // Each graph has its own renderer, built with the display density. A graph view and its
        // left legend share one renderer, which is why updateGraphs invalidates both after
        // changing the type.
        mainGraphRenderer =
            WeatherstationGraphRenderer.createWeatherstationGraph(resources.displayMetrics.density, CalendarDateUtils())
        secondaryGraphRenderer =
            WeatherstationGraphRenderer.createWeatherstationGraph(resources.displayMetrics.density, CalendarDateUtils())
        mainGraphContent.setRenderer(mainGraphRenderer)
        mainGraphLegendLeft.setRenderer(mainGraphRenderer)
        secondaryGraphContent.setRenderer(secondaryGraphRenderer)
        secondaryGraphLegendLeft.setRenderer(secondaryGraphRenderer)

        // Each legend list has its own adapter; updateGraphs fills them through setSeries.
        mainGraphLegendAdapter = GraphLegendAdapter(requireContext())
        mainGraphLegendList.adapter = mainGraphLegendAdapter

        secondaryGraphLegendAdapter = GraphLegendAdapter(requireContext())
        secondaryGraphLegendList.adapter = secondaryGraphLegendAdapter

        // Each scroll view gets its own listener, which holds this fragment.
        mainGraphScrollView.setOnScrollChangedListener(MainGraphScrollListener(this))

        secondaryGraphScrollView.setOnScrollChangedListener(SecondaryGraphScrollListener(this))

        graphTypeTabbar = requireView().findViewById(R.id.weatherstation_graph_sliding_tabbar)
        // Clears any children from the inflated layout before the eight tabs are added, with ids 1
        // to 8; these ids are the values updateGraphs maps to graph types and to the string array.
        graphTypeTabbar.removeAllViews()
        TabBuilder(graphTypeTabbar, 1).apply {
            iconRes = R.drawable.v3_ic_stations_detail_view_temperature
            setTitleRes(R.string.v3_stations_temperature_label)
            add()
        }
        TabBuilder(graphTypeTabbar, 2).apply {
            iconRes = R.drawable.v3_ic_stations_detail_view_sonnenstunden
            setTitleRes(R.string.v3_stations_sunshine_label)
            add()
        }
        TabBuilder(graphTypeTabbar, 3).apply {
            iconRes = R.drawable.v3_ic_stations_detail_view_niederschlag
            setTitleRes(R.string.v3_stations_precipitation_label)
            add()
        }
        TabBuilder(graphTypeTabbar, 4).apply {
            iconRes = R.drawable.v3_ic_stations_detail_view_wind
            setTitleRes(R.string.v3_stations_wind_label)
            add()
        }
        TabBuilder(graphTypeTabbar, 5).apply {
            iconRes = R.drawable.v3_ic_stations_detail_view_barometer
            setTitleRes(R.string.v3_stations_pressure_label)
            add()
        }
        TabBuilder(graphTypeTabbar, 6).apply {
            iconRes = R.drawable.v3_ic_stations_detail_view_luftfeuchtigkeit
            setTitleRes(R.string.v3_stations_humidity_label)
            add()
        }
        TabBuilder(graphTypeTabbar, 7).apply {
            iconRes = R.drawable.v3_ic_stations_detail_view_schnee
            setTitleRes(R.string.v3_stations_snow_label)
            add()
        }
        TabBuilder(graphTypeTabbar, 8).apply {
            iconRes = R.drawable.v3_ic_stations_detail_view_globalstrahlung
            setTitleRes(R.string.v3_stations_radiation_global_label)
            add()
        }
        // Set before the first selectTab calls below.
        graphTypeTabbar.setOnTabSelectedListener(GraphTypeSelectedListener(this))
        // Tabs 9 and 10 are shown on the wind and snow graphs
        if (savedInstanceState == null) {
            // On first creation the tab comes from the arguments, with alias 9 mapped to 4 and 10
            // to 7. If there are no arguments, the ?. calls give null and tab 1 is used. An
            // arguments bundle without the key gives getInt's default of 0, which is passed on
            // unchanged.
            graphTypeTabbar.selectTab(
                    (when (arguments?.getInt(BUNDLE_TAB_KEY)) {
                        9 -> 4
                        10 -> 7
                        else -> arguments?.getInt(BUNDLE_TAB_KEY)
                    }) ?: 1
            )
        } else {
            // On restore, onSaveInstanceState always wrote the key, so only the alias mapping is
            // applied.
            graphTypeTabbar.selectTab(
                when (savedInstanceState.getInt(BUNDLE_TAB_KEY)) {
                    9 -> 4
                    10 -> 7
                    else -> savedInstanceState.getInt(BUNDLE_TAB_KEY)
                }
            )
        }

        graphTimeframeTabbar = requireView().findViewById(R.id.graph_timeframe_tabbar)

        // The order is week, month, year, so timeframe index 0 is the week tab and index 1 the
        // month tab; each tab action holds this fragment.
        graphTimeframeTabbar.setTabs(
                TabLayout.Tab.TextResTab(R.string.v3_stations_graph_last_week_text, LifecycleAction(this, 1)),
                TabLayout.Tab.TextResTab(R.string.v3_stations_graph_last_month_text, MonthTabAction(this)),
                TabLayout.Tab.TextResTab(R.string.v3_stations_graph_last_year_text, YearTabAction(2, this)))

        if (savedInstanceState == null) {
            // Opening on the snow tab (7) selects the second timeframe instead of the first. The
            // key is then set to its alias 10, which still opens the snow graph, so this override
            // only happens on this first creation.
            if (arguments?.getInt(BUNDLE_TAB_KEY, 0) == 7) {
                arguments?.putInt(BUNDLE_TAB_KEY, 10)
                graphTimeframeTabbar.selectTab(1)

            } else {
                graphTimeframeTabbar.selectTab(0)
            }
        }

        // Record the opened station together with the last known location
        val interactionTracker = KoinJavaComponent.get<LocationsRepository>(LocationsRepository::class.java)
        val lastLocation: Location? = interactionTracker.locationTracker.lastLocation
        // The timestamp is in milliseconds since the epoch at view creation; every onViewCreated,
        // recreation included, inserts one row.
        val timestamp = System.currentTimeMillis()
        val databaseProvider = interactionTracker.component
        val latitude = lastLocation?.latitude
        val longitude = lastLocation?.longitude
        val interactionQueries = databaseProvider.database.weatherStationInteractionQueries
        // Latitude and longitude are null when no last location is known.
        interactionQueries.insert(stationId, timestamp, latitude, longitude)
    }

    /**
     * Update the displayed graph.
     */
    fun updateGraphs(timeMode: MeasurementGraphTimeMode, scrollToEnd: Boolean) {
        // With no selected tab the method changes nothing, not even graphTimeMode.
        if (graphTypeTabbar.selectedTab == -1) {
            return
        }

        // Aliases 9 and 10 draw the same graphs as wind (4) and snow (7).
        val selectedGraphType = when (graphTypeTabbar.selectedTab) {
            9 -> 4
            10 -> 7
            else -> graphTypeTabbar.selectedTab
        }

        // An unknown id is reported and the method returns before any field or view is touched.
        val mainGraphType = when (selectedGraphType) {
            1 -> MeasurementGraphType.TEMPERATURE
            2 -> MeasurementGraphType.SUN
            3 -> MeasurementGraphType.PRECIPITATION
            4 -> MeasurementGraphType.WIND
            5 -> MeasurementGraphType.PRESSURE
            6 -> MeasurementGraphType.HUMIDITY
            7 -> MeasurementGraphType.SNOW
            8 -> MeasurementGraphType.GLOBAL_RADIATION
            else -> {
                Checks.reportError("Main graph type $selectedGraphType!")
                return
            }
        }

        graphTimeMode = timeMode

        // The main legend is filled whether or not secondaryGraphEnabled lets any graph render.
        val mainSeries = GraphSeriesFactory.graphSeriesFor(mainGraphType, timeMode, requireContext())
        mainGraphLegendAdapter.setSeries(mainSeries)

        // Tab ids start at 1 and the array starts at 0, so tab 3 reads index 2; this entry names
        // the measurement in the no-data texts.
        val selectedType = resources.getStringArray(R.array.station_measurement_type)[selectedGraphType - 1]

        // This station flag picks the no-measurement text over the no-data text when the main
        // graph does not render.
        val selectedStationMeasurements = when (selectedGraphType) {
            1 -> stationInfo.hasTemperatur
            2 -> stationInfo.hasSunshine
            3 -> stationInfo.hasPrecipitation
            4 -> stationInfo.hasWind
            5 -> stationInfo.hasPressure
            6 -> stationInfo.hasHumidity
            7 -> stationInfo.hasSnow
            8 -> stationInfo.hasGlobalRadiation
            else -> {
                Checks.reportError("type")
                return
            }
        }

        // Only wind (4) and snow (7) have a secondary graph, FOEHN and AUTO_SNOW; every other type
        // gives null.
        val secondaryGraphForeground = when (selectedGraphType) {
            4 -> MeasurementGraphType.FOEHN
            7 -> MeasurementGraphType.AUTO_SNOW
            else -> null
        }

        // False for every type without a secondary graph, which makes hideSecondaryGraph true
        // below for those types.
        val secondaryStationMeasurements = if (secondaryGraphForeground != null) {
            when (secondaryGraphForeground) {
                MeasurementGraphType.FOEHN -> stationInfo.hasFoehn
                MeasurementGraphType.AUTO_SNOW -> stationInfo.hasAutoSnow
                else -> false
            }
        } else {
            false
        }

        // Stays false unless secondaryGraphEnabled is set and the renderer returns a positive
        // width.
        var mainGraphHasRendered = false

        // While secondaryGraphEnabled is false, neither renderer is asked for a width, so both
        // graphs count as not rendered.
        if (secondaryGraphEnabled) {
            // The renderer returns the content width for the new type and time mode; 0 or less
            // counts as no data.
            val mainGraphWidth = mainGraphRenderer.setTypeAndTimeMode(mainGraphType, timeMode)

            mainGraphHasRendered = mainGraphWidth > 0
            if (mainGraphHasRendered) {
                // The view takes the renderer width, and the content and its left legend are
                // redrawn because they share this renderer.
                mainGraphContent.layoutParams = mainGraphContent.layoutParams.apply { width = mainGraphWidth }
                mainGraphContent.invalidate()
                mainGraphLegendLeft.invalidate()

                // If the view already has the new width it scrolls to the end now; otherwise the
                // scroll is posted to the view's queue, so it runs after the width change
                // requested above has had a chance to apply.
                if (scrollToEnd) {
                    if (mainGraphContent.width == mainGraphWidth) {
                        mainGraphScrollView.scrollTo(mainGraphWidth, 0)
                    } else {
                        mainGraphScrollView.post(MainGraphScrollToEndRunnable(this, mainGraphWidth))
                    }
                } else if (mainGraphContent.width != mainGraphWidth) {
                    // scrollFrom is the distance from the scroll position to the old right edge,
                    // e.g. a width of 1200 scrolled to 900 gives 300; it goes to the posted
                    // runnable together with the new width.
                    val scrollFrom = mainGraphContent.width - mainGraphScrollView.scrollX
                    mainGraphScrollView.post(MainGraphKeepScrollOffsetRunnable(this, mainGraphWidth, scrollFrom))
                }

                // The main graph then follows the secondary graph's scrollX. The scroll is posted
                // when only the main scroll view has no width yet, and applied at once otherwise;
                // this comes after the end-scroll steps above.
                if (secondaryGraphScrollView.width != 0 && mainGraphScrollView.width == 0) {
                    mainGraphScrollView.post(MainGraphScrollToRunnable(this, secondaryGraphScrollView.scrollX))
                } else {
                    mainGraphScrollView.scrollTo(secondaryGraphScrollView.scrollX, 0)
                }
            } else {
                // The ${PARAM} placeholder is replaced by the measurement name. The no-measurement
                // text is used when the station lacks the measurement, and the no-data text when
                // it has the measurement but nothing rendered.
                if (!selectedStationMeasurements) {
                    mainGraphNoDataView.text = getString(R.string.weatherstation_no_measurement).replace(
                            "\${PARAM}",
                            selectedType
                    )
                } else {
                    mainGraphNoDataView.text = getString(R.string.weatherstation_no_data).replace(
                            "\${PARAM}",
                            selectedType
                    )
                }
            }
        }

        var secondaryGraphHasRendered = false

        // Wind gets the foehn title and every other type gets the auto-snow title, snow included;
        // the title is only read inside the secondary branch below.
        val legendTitle = if (selectedGraphType == 4) {
            getString(R.string.v3_stations_detail_legend_foehn_title)
        } else {
            getString(R.string.v3_stations_detail_legend_auto_snow_title)
        }

        // The secondary legend is filled whenever the type has a secondary graph, even while
        // rendering is disabled.
        if (secondaryGraphForeground != null) {
            val secondarySeries = GraphSeriesFactory.graphSeriesFor(secondaryGraphForeground, timeMode, requireContext())
            secondaryGraphLegendAdapter.setSeries(secondarySeries)

            if (secondaryGraphEnabled) {
                // Same width rule as the main graph: 0 or less counts as no data.
                val secondaryGraphWidth = secondaryGraphRenderer.setTypeAndTimeMode(secondaryGraphForeground, timeMode)

                secondaryGraphHasRendered = secondaryGraphWidth > 0
                if (secondaryGraphHasRendered) {
                    // Shown here already; the visibility block at the end sets it again from
                    // secondaryGraphHasRendered.
                    secondaryGraphRenderContainer.visibility = View.VISIBLE

                    secondaryGraphContent.layoutParams = secondaryGraphContent.layoutParams.apply { width = secondaryGraphWidth }
                    secondaryGraphContent.invalidate()
                    secondaryGraphLegendLeft.invalidate()
                    if (scrollToEnd) {
                        if (secondaryGraphContent.width == secondaryGraphWidth) {
                            secondaryGraphScrollView.scrollTo(secondaryGraphWidth, 0)
                        } else {
                            secondaryGraphScrollView.post(SecondaryGraphScrollToEndRunnable(this, secondaryGraphWidth))
                        }
                    } else if (secondaryGraphContent.width != secondaryGraphWidth) {
                        // Same derivation as scrollFrom for the main graph, measured on the
                        // secondary view.
                        val scrollFrom = secondaryGraphContent.width - secondaryGraphScrollView.scrollX
                        secondaryGraphScrollView.post(SecondaryGraphKeepScrollOffsetRunnable(this, secondaryGraphWidth, scrollFrom))
                    }
                } else {
                    if (!secondaryStationMeasurements) {
                        secondaryGraphNoDataView.text = getString(R.string.weatherstation_no_measurement).replace(
                                "\${PARAM}",
                                legendTitle
                        )
                    } else {
                        secondaryGraphNoDataView.text = getString(R.string.weatherstation_no_data).replace(
                                "\${PARAM}",
                                legendTitle
                        )
                    }
                }
                // Set after an enabled secondary graph was processed, whether or not the renderer
                // drew any data.
                secondaryGraphRendered = true

                // The mirror of the main graph step: the secondary graph follows the main graph's
                // scrollX, and the scroll is posted when only the secondary scroll view has no
                // width yet.
                if (secondaryGraphScrollView.width == 0 && mainGraphScrollView.width != 0) {
                    secondaryGraphScrollView.post(SecondaryGraphScrollToRunnable(this, mainGraphScrollView.scrollX))
                } else {
                    secondaryGraphScrollView.scrollTo(mainGraphScrollView.scrollX, 0)
                }
            } else {
                // With a secondary type but rendering disabled, both secondary views are hidden
                // and the method returns, so the visibility block below is skipped and the main
                // graph views keep their previous visibility.
                secondaryGraphRenderContainer.visibility = View.GONE
                secondaryGraphNoDataView.visibility = View.GONE
                return
            }
        } else {
            // Types without a secondary graph clear the flag and continue to the visibility block.
            secondaryGraphRendered = false
        }

        // None of these four flags can be true for wind (4). Temperature, for example, has no
        // secondary measurement, so hideSecondaryGraph is true and the secondary section is always
        // hidden.
        val hideSecondaryGraph = selectedGraphType != 4 && !secondaryStationMeasurements
        val hideSecondaryGraphMetric = selectedGraphType != 4 && !secondaryGraphHasRendered && mainGraphHasRendered
        // hideMainGraph needs the secondary graph to render while the main graph does not.
        // hideMainGraphMetric needs the station to lack the main measurement but have the
        // secondary one, e.g. snow without manual snow but with auto snow.
        val hideMainGraph = selectedGraphType != 4 && !mainGraphHasRendered && secondaryGraphHasRendered
        val hideMainGraphMetric = selectedGraphType != 4 && !selectedStationMeasurements && secondaryStationMeasurements

        // hideMainGraphMetric is checked first. In the snow example above the main section is
        // therefore GONE even though mainGraphHasRendered may be false and hideMainGraph true.
        mainGraphContainer.visibility =
            when {
                hideMainGraphMetric -> View.GONE
                mainGraphHasRendered || !hideMainGraph -> View.VISIBLE
                else -> View.GONE
            }

        // The legend appears only when the station has the measurement and the section itself is
        // shown by the same conditions as above.
        mainGraphLegendList.visibility =
            when {
                selectedStationMeasurements && !hideMainGraphMetric && (mainGraphHasRendered || !hideMainGraph) -> View.VISIBLE
                else -> View.GONE
            }

        // While rendering is enabled, exactly one of the render container and the no-data text is
        // visible; while disabled, both are GONE.
        mainGraphRenderContainer.visibility = if (mainGraphHasRendered) {
            View.VISIBLE
        } else {
            View.GONE
        }
        mainGraphNoDataView.visibility = if (secondaryGraphEnabled && !mainGraphHasRendered) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // hideSecondaryGraph is checked first, so every type without a secondary measurement hides
        // this section whatever was rendered.
        secondaryGraphContainer.visibility =
            if (hideSecondaryGraph) {
                View.GONE
            } else if (secondaryGraphHasRendered || !hideSecondaryGraphMetric) {
                View.VISIBLE
            } else {
                View.GONE
            }

        // The legend needs the station's secondary measurement and must not be hidden by
        // hideSecondaryGraphMetric.
        secondaryGraphLegendList.visibility =
            when {
                secondaryStationMeasurements && !hideSecondaryGraphMetric -> View.VISIBLE
                else -> View.GONE
            }

        secondaryGraphRenderContainer.visibility = if (secondaryGraphHasRendered) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // For a type without a secondary graph while rendering is enabled, this gives VISIBLE; its
        // container is GONE in that case through hideSecondaryGraph.
        secondaryGraphNoDataView.visibility = if (!secondaryGraphEnabled || secondaryGraphHasRendered) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }

    /**
     * Load the current weather live data.
     */
    fun loadCurrentWeather() {
        // The held request is cancelled first, so only the newest loader's callbacks are
        // registered. Results go to WeatherViewBinder and failures to LoginErrorCallback, both
        // holding this fragment.
        RequestManager.cancel(currentWeatherRequest)
        currentWeatherRequest = CachedFileLoader(
                UrlRequest("https://static.weatherapp.example/v1/currentWeather.json"),
                CurrentWeatherModel::class.java
        )
        RequestManager.load(currentWeatherRequest, WeatherViewBinder(this), LoginErrorCallback(this), null)
    }

    /**
     * Load the graph data.
     */
    fun loadGraphData() {
        // The request address contains stationId, so the series is loaded per station; the held
        // request is cancelled before it is replaced.
        RequestManager.cancel(graphDataRequest)
        graphDataRequest = CachedFileLoader(
                UrlRequest("https://static.weatherapp.example/v1/station/$stationId/series.json"),
                MeasurementGraphData::class.java
        )
        RequestManager.load(graphDataRequest, GraphDataLoadedCallback(this, 2), GraphDataErrorCallback(this), null)
    }

    /**
     * Shows the error message view.
     *
     * @param e the error to display.
     */
    fun showError(e: Exception) {
        // Returns early while an AnimationHelper error view is already shown on the content
        // layout, so repeated failures do not add a second one.
        if (ErrorViewHelper.isShown(AnimationHelper::class.java, binding.contentLayout)) {
            return
        }
        // The retry callback holds this fragment, and errorDialogEnabled is passed through
        // unchanged.
        AnimationHelper.showError(binding.contentLayout, e, RetryCallback(1, this), errorDialogEnabled)
    }

    companion object {

        /**
         * The same key is used in the arguments bundle and in saved instance state.
         */
        private const val BUNDLE_TAB_KEY = "tab"

        /** The screen of station [stationId], opened on graph tab [tab]. */
        @JvmStatic
        fun newInstance(stationId: String, tab: Int, pivot: Parcelable?) = WeatherstationFragment().apply {
            // The tab may be 1 to 8 or an alias 9 or 10; onViewCreated rewrites a tab of 7 to 10
            // in these arguments. The pivot may be null.
            arguments = Bundle().apply {
                putString("stationid", stationId)
                putInt(BUNDLE_TAB_KEY, tab)
                putParcelable("pivot", pivot)
            }
        }
    }
}
