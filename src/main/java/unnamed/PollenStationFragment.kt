/*
 * Shows one pollen measuring station: a header with name and altitude, an optional panorama that
 * reacts to compass data, a grid, and a scrollable graph driven by a pollen-type tab bar and a
 * timeframe tab bar. onStart starts the current-pollen and series requests, and onStop cancels
 * both and clears dialogs and error views. updateGraph maps the selected tab to a graph type and
 * checks whether the station measures it. It then resizes the graph to the width the renderer
 * reports, keeping the scroll position relative to the right edge. Failed loads go through
 * onLoadError, which either attaches a stale-cache dialog or shows an error view with retry
 * actions.
 */
package unnamed

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.GridLayout
import android.widget.HorizontalScrollView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ch.admin.meteoswiss.R
import ch.admin.meteoswiss.shared.graphs.MeasurementGraphData
import ch.admin.meteoswiss.shared.graphs.MeasurementGraphTimeMode
import ch.admin.meteoswiss.shared.graphs.MeasurementGraphType
import ch.admin.meteoswiss.shared.graphs.WeatherstationGraphRenderer
import ch.admin.meteoswiss.shared.map.MetadataDatabase
import ch.admin.meteoswiss.shared.map.WeatherstationInfo
import ch.admin.meteoswiss.v3.common.view.slidingtabbar.SlidingTabbar
import ch.admin.meteoswiss.v3.common.view.tablayout.TabLayout
import ch.admin.meteoswiss.view.PanoramaImageView
import ch.admin.meteoswiss.view.graphs.WeatherStationGraphView
import ch.admin.meteoswiss.view.graphs.WeatherStationLeftLegendView

class PollenStationFragment : BindingFragment<FragmentPollenstationBinding>(FragmentPollenstationBinding::inflate) {

    /**
     * These view fields are assigned in onViewCreated, so reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var graphContainer: ViewGroup
    lateinit var graphContent: WeatherStationGraphView
    lateinit var graphRenderContainer: ViewGroup
    lateinit var graphScrollView: HorizontalScrollView
    lateinit var graphLegendLeft: WeatherStationLeftLegendView
    lateinit var graphNoDataView: TextView
    lateinit var graphTypeTabbar: SlidingTabbar
    lateinit var graphTimeframeTabbar: TabLayout
    /**
     * Created in onCreate, but observed only when the station has a panorama image.
     */
    lateinit var compassLiveData: CompassLiveData
    lateinit var graphLegendAdapter: GraphLegendAdapter
    lateinit var graphRenderer: WeatherstationGraphRenderer
    /**
     * The in-flight requests are kept so a reload or onStop can cancel them; onStop resets both to
     * null.
     */
    var currentPollenRequest: PollenDataRequest? = null
    var seriesRequest: CachedFileLoader<MeasurementGraphData>? = null
    /**
     * Starts at WEEK and is overwritten by each updateGraph call.
     */
    var timeMode: MeasurementGraphTimeMode = MeasurementGraphTimeMode.WEEK
    var showErrorOverlay = false
    /**
     * updateGraph draws the graph only when this is true; otherwise the render container stays
     * hidden even for a supported pollen type.
     */
    var graphVisible = false
    /**
     * onLoadError enqueues an ErrorRecoveryAction here for each failed load that is not a
     * stale-cache case.
     */
    val cleanupActions = ExecutionQueue()

    /**
     * Resolved on first access, so arguments must be set by then; a missing "stationId" throws
     * instead of yielding null.
     */
    private val stationId = lazy {
        requireArguments().getString("stationId")
            ?: throw RuntimeException("No 'stationId' was given as argument.")
    }
    /**
     * Without JvmName, a property named getStationId would get the JVM getter getGetStationId; the
     * annotation keeps the getter name getStationId.
     */
    @get:JvmName("getStationId")
    val getStationId: String
        get() = stationId.value

    /**
     * Needs an attached context on first use and throws if the provider returns null.
     */
    val metadataDatabase by lazy {
        MetadataDatabaseProvider
            .get(requireContext()) ?: throw RuntimeException("Failed to initialize MetadataDatabase")
    }

    /**
     * The name is looked up in the language given by the lang_param string resource.
     */
    private val stationName by lazy {
        metadataDatabase.getNameForWeatherstation(getStationId, getString(R.string.lang_param))
    }
    /**
     * WeatherstationInfoLoader(this) acts as the lazy initializer, so the info is built once, on
     * first read.
     */
    val weatherstationInfo: WeatherstationInfo by lazy(WeatherstationInfoLoader(this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        compassLiveData = CompassLiveData(context)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The selected pollen tab is saved here and reselected in onViewCreated when the fragment
        // is restored.
        outState.putInt("tab", graphTypeTabbar.selectedTab)
    }

    override fun onStart() {
        super.onStart()
        // Both loads run on every start; each cancels its own previous request first, so repeated
        // starts do not leave duplicate requests.
        loadCurrentPollen()
        loadSeries()
    }

    override fun onStop() {
        super.onStop()
        RequestManager.cancel(currentPollenRequest)
        currentPollenRequest = null
        RequestManager.cancel(seriesRequest)
        seriesRequest = null
        // Clears the stale-cache dialog, the error view and the toolbar error together, so none of
        // them lingers after the fragment stops.
        StyledDialog.dismiss(binding.contentContainer)
        AnimationHelper.removeError(binding.contentContainer)
        binding.toolbar.setError(null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        SurveyEvents.trackNavigation(ScreenId.POLLENMESSSTATION_DETAIL)

        // setup toolbar
        binding.toolbar.let {
            it.subTitle =
                StringFormatter.format(
                    getString(R.string.pollen_messstation_subtitle),
                    " ",
                    stationName
                )
            // The retry item in the toolbar runs the same ErrorRecoveryAction that onLoadError
            // queues.
            it.addItem(R.drawable.ic_retry, ErrorRecoveryAction(this))
        }

        // header data
        requireView().findViewById<TextView>(R.id.stationview_header_title)
            .text = stationName
        // The text is the altitude number, a space, then the localized altitude label.
        requireView().findViewById<TextView>(R.id.stationview_header_subtitle)
            .text = "${metadataDatabase.getAltitudeForWeatherstation(getStationId)} ${
            getString(R.string.weatherstation_altitude)
        }"

        // panorama image
        requireView().findViewById<View>(R.id.stationview_panorama_container)
            .setVisibility(if (weatherstationInfo .hasImage) View.VISIBLE else View.GONE)

        // The image request and the compass observer are set up only for stations with an image,
        // matching the container visibility set just above.
        if (weatherstationInfo .hasImage) {
            val panoramaImage = requireView().findViewById<PanoramaImageView>(R.id.stationview_panorama)

            // setup image and load
            val request =
                UrlRequest("https://static.weatherapp.example/static/v1/station360images/$getStationId.jpg")
            val fileLoader = ImageRequest(request)
            fileLoader.setTargetHeight(resources.getDimensionPixelSize(R.dimen.max_cache_age))
            fileLoader.cacheDuration = 60 * 60 * 1000L // 1h
            val imageViewLoader = ImageViewLoader()
            // The fade-in callback is attached only while the view has no drawable, so an image
            // that is already shown is not faded in again.
            if (panoramaImage.drawable == null) imageViewLoader.callback = FadeInImageCallback(panoramaImage)
            imageViewLoader.load(fileLoader, panoramaImage)

            // setup compass
            compassLiveData.observe(viewLifecycleOwner, CamRotationListener(panoramaImage))
        }

        // station grid
        val grid = requireView().findViewById<GridLayout>(R.id.station_grid)
        // The listener is called again on every layout change of the grid, not just once.
        grid.addOnLayoutChangeListener(ColumnCountLayoutListener(grid))

        // graph containers
        graphContainer = view.findViewById(R.id.graph_container)
        graphRenderContainer = view.findViewById(R.id.station_graph_render_container)
        graphScrollView = view.findViewById(R.id.graph_scroll_view)
        graphContent = view.findViewById(R.id.graph_content)
        graphLegendLeft = view.findViewById(R.id.graph_legend_left)
        graphNoDataView = view.findViewById(R.id.station_graph_nodata)

        // setup renderers and legend
        graphContent.setScrollView(graphScrollView)
        val dm = resources.displayMetrics
        // A single renderer, built with the screen density, is shared by the graph content and the
        // left legend, so both always draw the same type and time mode.
        graphRenderer = WeatherstationGraphRenderer.createWeatherstationGraph(
            dm.density,
            CalendarDateUtils()
        )
        graphContent.setRenderer(graphRenderer)
        graphLegendLeft.setRenderer(graphRenderer)
        graphLegendAdapter = GraphLegendAdapter(requireContext())
        val graphLegendRight = view.findViewById<RecyclerView>(R.id.graph_legend_right)
        graphLegendRight.adapter = graphLegendAdapter

        // setup tabbar
        graphTypeTabbar = view.findViewById(R.id.station_graph_tabbar)
        graphTypeTabbar.removeAllViews()
        // One tab is added per type except NULL, and each tab's id is its enum ordinal;
        // updateGraph relies on this to index GraphMeasurementType.entries with selectedTab.
        for (measurementType in GraphMeasurementType.entries.filter { it != GraphMeasurementType.NULL }) {
            val tab = TabBuilder(graphTypeTabbar, measurementType.ordinal)
            tab.iconRes = measurementType.icon
            tab.setTitleRes(measurementType.nameRes)
            tab.add()
        }
        graphTypeTabbar.setOnTabSelectedListener(PollenTypeSelectedListener(this))

        // select initial graph
        if (savedInstanceState != null) graphTypeTabbar.selectTab(
            savedInstanceState.getInt("tab")
        )
        else
            graphTypeTabbar.selectTab(
                arguments?.getInt("tab") ?: GraphMeasurementType.BIRCH.ordinal
            )

        // setup timeframe tabbar
        graphTimeframeTabbar = view.findViewById(R.id.station_graph_timeframe_tabbar)
        // The first tab gets the day label and SelectYearModeAction, and the second gets the week
        // label and WeekModeClickAction.
        graphTimeframeTabbar.setTabs(
            TabLayout.Tab.TextResTab(R.string.messstationen_graph_mode_day, SelectYearModeAction(this)),
            TabLayout.Tab.TextResTab(R.string.messstationen_graph_mode_week, WeekModeClickAction(this))
        )

        // Only a fresh creation selects the first timeframe tab; on restore, no timeframe tab is
        // selected here.
        if (savedInstanceState == null) {
            graphTimeframeTabbar.selectTab(0)
        }
    }

    fun updateGraph(timeMode: MeasurementGraphTimeMode, scrollToEnd: Boolean) {
        // getOrNull returns early when selectedTab is outside the entries range; the takeIf also
        // returns early for NULL.
        val measurementType = GraphMeasurementType.entries.getOrNull(graphTypeTabbar.selectedTab)
            ?.takeIf { it != GraphMeasurementType.NULL } ?: return

        val graphType: MeasurementGraphType = when (measurementType) {
            GraphMeasurementType.NULL -> return
            GraphMeasurementType.BIRCH -> MeasurementGraphType.POLLEN_BIRCH
            GraphMeasurementType.BEECH -> MeasurementGraphType.POLLEN_BEECH
            GraphMeasurementType.OAK -> MeasurementGraphType.POLLEN_OAK
            GraphMeasurementType.ALDER -> MeasurementGraphType.POLLEN_ALDER
            GraphMeasurementType.ASH -> MeasurementGraphType.POLLEN_ASH
            GraphMeasurementType.WEEDS -> MeasurementGraphType.POLLEN_WEEDS
            GraphMeasurementType.HAZEL -> MeasurementGraphType.POLLEN_HAZEL
        }

        // This uses the same selectedTab index as measurementType, so the legend name matches the
        // chosen pollen type.
        val legendKey = GraphMeasurementType.entries[graphTypeTabbar.selectedTab].nameRes
        val legendKeyString = getString(legendKey)
        this.timeMode = timeMode
        val graphSeriesData =
            GraphSeriesFactory.graphSeriesFor(graphType, timeMode, requireContext())
        // The legend items are updated before the station check, so the legend follows the tabs
        // even when the no-data text is shown.
        graphLegendAdapter.setItems(graphSeriesData)
        val hasPollen: Boolean = when (measurementType) {
            GraphMeasurementType.NULL -> return
            GraphMeasurementType.BIRCH -> weatherstationInfo.hasPollenBirch
            GraphMeasurementType.BEECH -> weatherstationInfo.hasPollenBeech
            GraphMeasurementType.OAK -> weatherstationInfo.hasPollenOak
            GraphMeasurementType.ALDER -> weatherstationInfo.hasPollenAlder
            GraphMeasurementType.ASH -> weatherstationInfo.hasPollenAsh
            GraphMeasurementType.WEEDS -> weatherstationInfo.hasPollenWeeds
            GraphMeasurementType.HAZEL -> weatherstationInfo.hasPollenHazel
        }

        if (!hasPollen) {
            graphRenderContainer.setVisibility(View.GONE)
            graphNoDataView.setVisibility(View.VISIBLE)
            // The escaped dollar keeps Kotlin from interpolating, so the literal "${PARAM}"
            // placeholder in the resource is replaced with the pollen name.
            graphNoDataView.text = getString(R.string.messstationen_graph_no_data).replace(
                "\${PARAM}",
                legendKeyString
            )
        } else {
            graphRenderContainer.setVisibility(if (graphVisible) View.VISIBLE else View.GONE)
            graphNoDataView.setVisibility(View.GONE)
            if (graphVisible) {
                // The renderer returns the new content width in pixels; a value of 0 or less means
                // there is no data for this period.
                val newWidth = graphRenderer.setTypeAndTimeMode(graphType, timeMode)
                if (newWidth > 0) {
                    graphRenderContainer.setVisibility(View.VISIBLE)
                    // update scroll view width
                    var layoutParams = graphContent.getLayoutParams()
                    layoutParams.width = newWidth
                    graphContent.setLayoutParams(layoutParams)
                    graphContent.invalidate()
                    graphLegendLeft.invalidate()

                    // scroll
                    if (scrollToEnd) {
                        // If the content already has the new width, it scrolls at once. Otherwise
                        // the scroll is posted so it runs after the layout applies the new width,
                        // because a scroll beyond the current content width would be clamped.
                        if (graphContent.getWidth() == newWidth) {
                            graphScrollView.scrollTo(newWidth, 0)
                        } else {
                            graphScrollView.post(object : java.lang.Runnable {
                                override fun run() {
                                    this@PollenStationFragment.scrollToWidth(newWidth)
                                }
                            });
                        }
                    } else if (graphContent.getWidth() != newWidth) {
                        // distance from the current scroll position to the right edge
                        val oldWidth = graphContent.getWidth()
                        val offset = oldWidth - graphScrollView.scrollX
                        graphScrollView.post(object : java.lang.Runnable {
                            override fun run() {
                                this@PollenStationFragment.scrollByOffset(
                                    newWidth,
                                    offset
                                )
                            }
                        })
                    }

                    // update nodata view
                    graphNoDataView.setVisibility(View.GONE)
                } else {
                    // A positive pollen flag but a non-positive width shows the period-specific
                    // no-data text instead of the general one.
                    graphRenderContainer.setVisibility(View.GONE)
                    graphNoDataView.setVisibility(View.VISIBLE)
                    graphNoDataView.text = getString(R.string.messstationen_graph_no_data_period).replace(
                        "\${PARAM}",
                        legendKeyString
                    )
                }
            }
        }
    }

    /**
     * Any earlier request is cancelled before the new one is stored, so only the latest request
     * can be cancelled by onStop.
     */
    fun loadCurrentPollen() {
        RequestManager.cancel(currentPollenRequest)
        val request = PollenDataRequest(UrlRequest("https://static.weatherapp.example/v1/currentPollen.geojson"))
        currentPollenRequest = request
        RequestManager.load(request, PollenDataCallback(this), LoadErrorCallback(0, this), null)
    }

    fun loadSeries() {
        RequestManager.cancel(seriesRequest)
        val url = "https://static.weatherapp.example/v1/station/$getStationId/series.json"
        // The series file is fetched per station and parsed into MeasurementGraphData before
        // SeriesLoadedCallback receives it.
        val request = CachedFileLoader(UrlRequest(url), MeasurementGraphData::class.java)
        seriesRequest = request
        RequestManager.load(request, SeriesLoadedCallback(this), SeriesErrorCallback(this), null)
    }

    fun onLoadError(exception: Exception) {
        // A stale cache only attaches a dialog and returns, so no error view, toolbar error or
        // recovery action is added for it.
        if (exception is CachedFileLoader2.StaleCacheException) {
            StyledDialog.attachDialog(binding.contentContainer)
            return
        }
        exception.printStackTrace()
        StyledDialog.dismiss(binding.contentContainer)
        // Other errors queue a recovery action, show the error view and mark the toolbar with a
        // FailingTask that holds the exception.
        cleanupActions.enqueue(ErrorRecoveryAction(this))
        showError(exception)
        binding.toolbar.setError(FailingTask(this, exception))
    }

    fun showError(exception: Exception) {
        // an error view is already shown in the container
        if (ErrorViewHelper.isShown(AnimationHelper::class.java, binding.contentContainer)) {
            return
        }
        AnimationHelper.showError(binding.contentContainer, exception, StationRetryAction(1, this), showErrorOverlay)
    }

    /**
     * Called from the posted runnable, after layout has applied the new width.
     */
    private fun scrollToWidth(newWidth: Int) {
        graphScrollView.scrollTo(newWidth, 0)
    }

    private fun scrollByOffset(newWidth: Int, offset: Int) {
        // Subtracting the saved right-edge distance from the new width restores the same visible
        // end of the graph.
        graphScrollView.scrollTo(newWidth - offset, 0)
    }

}
