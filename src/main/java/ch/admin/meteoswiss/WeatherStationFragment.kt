/*
 * Builds a weather station's detail screen. The header shows the station's name and altitude, plus
 * a panorama that turns with the compass when the station has one. Below it are a table of current
 * readings and a scrollable measurement graph, chosen by a type tab bar and a time range radio
 * group. onSetupViews binds the views and builds the tabs, and onShow starts two independent JSON
 * loads: current weather and this station's graph data. onHide cancels both loads and clears their
 * indicators. Successes fill the table or feed the shared graph renderer, which updateGraph then
 * configures. Failures queue a retry in deferredRetryActions that the error view's retry runs. The
 * flags dataLoaded and graphDrawn are shared by the load and error paths.
 */
package ch.admin.meteoswiss

import adapters.GraphLegendAdapter
import android.graphics.Bitmap
import android.graphics.Point
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.RadioGroup
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import animation.AnimationUtil
import ch.admin.meteoswiss.app.Fragment
import ch.admin.meteoswiss.net.model.CurrentWeatherModel
import ch.admin.meteoswiss.shared.general.ValueUtil
import ch.admin.meteoswiss.shared.graphs.MeasurementGraphData
import ch.admin.meteoswiss.shared.graphs.MeasurementGraphTimeMode
import ch.admin.meteoswiss.shared.graphs.MeasurementGraphType
import ch.admin.meteoswiss.shared.graphs.WeatherstationGraphRenderer
import ch.admin.meteoswiss.shared.map.CurrentWeatherData
import ch.admin.meteoswiss.view.PanoramaImageView
import ch.admin.meteoswiss.view.graphs.WeatherStationGraphView
import ch.admin.meteoswiss.view.graphs.WeatherStationLeftLegendView
import unnamed.MetadataDatabaseProvider
import legend.GraphLegendFactory
import loader.ImageInfo
import loader.ImageLoader
import loader.LoadCallbacks
import loader.LoadErrors
import loader.ResponseInfo
import network.ImageRequest
import network.JsonRequest
import network.RequestManager
import network.RetryActions
import network.Urls
import states.ContainerLoadingState
import states.ErrorState
import states.LoadingState
import tabs.IconTabbar
import toolbars.DetailToolbar
import ui.ViewUtil
import util.CompassLiveData
import util.DateUtil
import util.GraphHelper
import util.ScreenUtil
import viewmodels.WeatherStationViewModel
import web.RequestUrl

class WeatherStationFragment : Fragment() {

	/**
	 * Set in onSetupViews; onHide and both error handlers call it, so they must not run before
	 * setup.
	 */
	lateinit var toolbar: DetailToolbar
	/**
	 * Scoped to the host activity by activityViewModels, so the station id set in onSetupViews is
	 * visible to other fragments of the same activity.
	 */
	private val viewModel: WeatherStationViewModel by activityViewModels()

	lateinit var graphTimeframeTabbar: RadioGroup
	lateinit var graphContainer: ViewGroup
	lateinit var graphRenderContainer: ViewGroup
	lateinit var graphScrollView: HorizontalScrollView
	lateinit var graphContent: WeatherStationGraphView
	lateinit var graphLegendLeft: WeatherStationLeftLegendView
	lateinit var graphNoDataView: TextView
	lateinit var graphTypeTabbar: IconTabbar

	lateinit var graphLegendAdapter: GraphLegendAdapter
	/**
	 * Read from the "stationid" argument that createFragment stores; the non-null assertion throws
	 * if the fragment was built without it.
	 */
	private val stationId by lazy { requireArguments().getString("stationid")!! }
	private var currentWeatherRequest: JsonRequest<CurrentWeatherModel>? = null
	private var graphDataRequest: JsonRequest<MeasurementGraphData>? = null
	/**
	 * Set by either successful load and passed to ErrorState.show, so the error view is told
	 * whether any content has already been shown.
	 */
	private var dataLoaded = false
	/**
	 * False until the first graph data arrives. While false, updateGraph hides the render
	 * container and returns early, and showGraphData uses it to scroll to the end only on the
	 * first draw.
	 */
	private var graphDrawn = false
	private lateinit var graphRenderer: WeatherstationGraphRenderer
	private lateinit var compassLiveData: CompassLiveData

	/**
	 * Lazy because it needs a context, which exists only once the fragment is attached;
	 * stationName and stationInfo below build on it.
	 */
	private val database by lazy {
		MetadataDatabaseProvider.get(requireContext())
	}

	private val stationName by lazy {
		database.getNameForWeatherstation(stationId, getString(R.string.app_name))
	}

	private val stationInfo by lazy {
		database.getInfoForWeatherstation(stationId, getString(R.string.app_name))
	}

	/**
	 * Collects retry lambdas from both error handlers; runDeferredRetry runs whatever getAction
	 * returns.
	 */
	private val deferredRetryActions = RetryActions()

	override fun onGetFragmentLayout(): Int = R.layout.fragment_weatherstation

	init {
		setRetainView(true)
	}

	/**
	 * Cancels the request kept in currentWeatherRequest before starting a new one, so a repeat
	 * onShow or retry replaces the earlier request instead of adding a second.
	 */
	private fun loadCurrentWeather() {
		RequestManager.cancel(currentWeatherRequest)
		// The response holds data for many stations; showCurrentWeather picks out this station by
		// stationId.
		val request = JsonRequest(RequestUrl("https://app-prod-static.weather-app.example/v1/currentWeather.json"), CurrentWeatherModel::class.java)
		currentWeatherRequest = request
		RequestManager.execute(request, { result: CurrentWeatherModel, info: ResponseInfo -> onCurrentWeatherLoaded(result, info) }, { exception: Exception -> onCurrentWeatherFailed(exception) })
	}

	/**
	 * Same replace-then-start pattern as loadCurrentWeather, with a URL built from stationId.
	 */
	private fun loadGraphData() {
		RequestManager.cancel(graphDataRequest)
		val request = JsonRequest(RequestUrl(Urls.getGraphDataUrl(stationId)), MeasurementGraphData::class.java)
		graphDataRequest = request
		RequestManager.execute(request, { result: MeasurementGraphData, info: ResponseInfo -> onGraphDataLoaded(result, info) }, { exception: Exception -> onGraphDataFailed(exception) })
	}

	private fun onCurrentWeatherLoaded(result: CurrentWeatherModel, request: ResponseInfo) {
		showCurrentWeather(result)
	}

	private fun onCurrentWeatherFailed(exception: Exception) {
		handleLoadError(exception)
	}

	private fun onGraphDataLoaded(result: MeasurementGraphData, request: ResponseInfo) {
		showGraphData(result)
	}

	private fun onGraphDataFailed(exception: Exception) {
		handleGraphLoadError(exception)
	}

	private fun retryCurrentWeather() {
		loadCurrentWeather()
	}

	/**
	 * Bound to the toolbar error action: it only brings the error view back, and the view's retry
	 * button then runs the queued retry.
	 */
	private fun retryCurrentWeatherAfterError(exception: Exception) {
		showError(exception)
	}

	private fun retryGraphData() {
		loadGraphData()
	}

	private fun retryGraphDataAfterError(exception: Exception) {
		showError(exception)
	}

	/**
	 * Created here so that bindHeader, called from onSetupViews, can observe it.
	 */
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		compassLiveData = CompassLiveData(context)
	}

	/**
	 * Nulls both request fields after cancelling so later cancel calls receive null. It also hides
	 * both loading indicators and the toolbar error action, so a hidden screen keeps no stale
	 * state.
	 */
	override fun onHide() {
		RequestManager.cancel(currentWeatherRequest)
		currentWeatherRequest = null
		RequestManager.cancel(graphDataRequest)
		graphDataRequest = null
		LoadingState.hide(view)
		ContainerLoadingState.hide(graphContainer)
		toolbar.hideErrorAction()
	}

	/**
	 * The toolbar must exist before bindHeader and the load handlers. The local graphContainer
	 * below is the outer weather_graph_container view, not the inner one that initViews assigns to
	 * the field.
	 */
	override fun onSetupViews() {
		toolbar = ToolbarHelper.obtainDetailToolbar(this)
		toolbar.setTitle(R.string.weatherstation_detail_title)
		toolbar.setSubtitle(getString(R.string.weatherstation_title_weatherstation_name) + " " + stationName)
		toolbar.setInfoAction(::openStationInfo)

		bindHeader()

		val graphInset = findViewById<View>(R.id.weather_graph_arrow)
		val graphContainer = findViewById<View>(R.id.weather_graph_container)
		findViewById<View>(R.id.weather_graph_container_header).setOnClickListener {
			toggleRotation(graphContainer, graphInset, it)
		}

		initViews()

		viewModel.setStationId(stationId)
	}

	/**
	 * Both loads start together and neither waits on the other, so their callbacks can arrive in
	 * either order.
	 */
	override fun onShow() {
		loadCurrentWeather()
		loadGraphData()
	}

	private fun initViews() {
		graphContainer = findViewById(R.id.weather_graph_container_inner)
		graphRenderContainer = findViewById(R.id.weather_graph_render_container)
		graphScrollView = findViewById(R.id.weather_graph_scrollview)
		graphContent = findViewById(R.id.weather_graph_content)
		graphLegendLeft = findViewById(R.id.weather_graph_left_legend)
		graphNoDataView = findViewById(R.id.weather_graph_no_data)
		graphContent.setScrollView(graphScrollView)
		// A single renderer, scaled by screen density, is shared by the graph content and the left
		// legend, so both draw the same data, type and time mode.
		graphRenderer = WeatherstationGraphRenderer.createWeatherstationGraph(resources.displayMetrics.density, GraphHelper())
		graphContent.setRenderer(graphRenderer)
		graphLegendLeft.setRenderer(graphRenderer)
		// Tab ids 1 to 8 are mapped to graph types and to stationInfo flags in updateGraph, and
		// used as a one-based index into weather_graph_tabs; adding a tab means updating all of
		// these.
		graphTypeTabbar = findViewByType(IconTabbar::class.java) as IconTabbar
		graphTypeTabbar.clearTabs()
		graphTypeTabbar.setElevation(0f)
		val t1 = graphTypeTabbar.addTab(1)
		t1.setIcon(R.drawable.ic_tab_temperature).setTitle(R.string.weatherstation_tab_temperature).build()
		val t2 = graphTypeTabbar.addTab(2)
		t2.setIcon(R.drawable.ic_tab_sun).setTitle(R.string.weatherstation_tab_sunshine).build()
		val t3 = graphTypeTabbar.addTab(3)
		t3.setIcon(R.drawable.ic_tab_precipitation).setTitle(R.string.weatherstation_tab_precipitation).build()
		val t4 = graphTypeTabbar.addTab(4)
		t4.setIcon(R.drawable.ic_tab_wind).setTitle(R.string.weatherstation_tab_wind).build()
		val t5 = graphTypeTabbar.addTab(5)
		t5.setIcon(R.drawable.ic_tab_pressure).setTitle(R.string.weatherstation_tab_pressure).build()
		val t6 = graphTypeTabbar.addTab(6)
		t6.setIcon(R.drawable.ic_tab_humidity).setTitle(R.string.weatherstation_tab_humidity).build()
		val t7 = graphTypeTabbar.addTab(7)
		t7.setIcon(R.drawable.ic_tab_snow).setTitle(R.string.app_snow).build()
		val t8 = graphTypeTabbar.addTab(8)
		t8.setIcon(R.drawable.ic_tab_foehn).setTitle(R.string.weatherstation_tab_foehn).build()
		// A type change passes false, so updateGraph keeps the current distance from the right
		// edge instead of jumping to the end.
		graphTypeTabbar.setOnTabSelectedListener { updateGraph(false) }

		graphTimeframeTabbar = findViewById(R.id.weather_graph_timerange)
		// A time range change passes true, so the graph scrolls to its newest end.
		graphTimeframeTabbar.setOnCheckedChangeListener { _, _ -> updateGraph(true) }

		// createFragment stores the category plus one, so a stored tab of 7 is the snow tab, which
		// opens on the year range; all others open on the week range. If check fires the listener
		// here, updateGraph returns early while no tab is selected.
		if (arguments?.getInt("tab") == 7) {
			graphTimeframeTabbar.check(R.id.weather_graph_timerange_year)
		} else {
			graphTimeframeTabbar.check(R.id.weather_graph_timerange_week)
		}

		// on large screens the labels fit on one line, so the hyphenated line breaks are removed
		val breaks = ScreenUtil.isLargeScreen(context)
		val t9 = findViewById(R.id.weather_graph_timerange_week) as TextView
		// For example, a label stored as "ab-\ncd" shows as "abcd" on a large screen and stays
		// split elsewhere.
		t9.text = getString(R.string.weatherstation_graph_time_range_week).let { if (breaks) it.replace("-\n", "") else it }
		val t10 = findViewById(R.id.weather_graph_timerange_year) as TextView
		t10.text = getString(R.string.weatherstation_graph_time_range_year).let { if (breaks) it.replace("-\n", "") else it }
		val t11 = findViewById(R.id.weather_graph_timerange_overall) as TextView
		t11.text = getString(R.string.weatherstation_graph_time_range_overall).let { if (breaks) it.replace("-\n", "") else it }

		graphLegendAdapter = GraphLegendAdapter(requireContext())
		val legend = findViewById<RecyclerView>(R.id.weather_graph_legend)
		legend.adapter = graphLegendAdapter
		// Without an animator, legend rows replaced by setItems appear at once.
		legend.itemAnimator = null
		// The observer's three overrides all call updateEmptyState, so the legend list is
		// re-checked after each change the adapter reports.
		graphLegendAdapter.A(object : RecyclerView.AdapterDataObserver() {
			override fun d(positionStart: Int, itemCount: Int) {
				updateEmptyState()
			}

			override fun f(positionStart: Int, itemCount: Int) {
				updateEmptyState()
			}

			override fun a() {
				updateEmptyState()
			}

			private fun updateEmptyState() {
				// GONE rather than INVISIBLE, so an empty legend takes no space in the layout.
				legend.visibility = if (graphLegendAdapter.itemCount == 0) View.GONE else View.VISIBLE
			}
		})
	}

	private fun bindHeader() {
		findViewById<TextView>(R.id.weather_header_name).text = stationName
		// Shows the altitude number, a space, then the altitude label string.
		findViewById<TextView>(R.id.weather_header_location).text = database.getAltitudeForWeatherstation(stationId).toString() + " " + getString(R.string.app_altitude)
		// The panorama is requested only when the station's metadata says it has an image;
		// otherwise no compass observer is registered.
		if (stationInfo.hasImage) {
			val target = findViewById<PanoramaImageView>(R.id.weather_header_image)

			val request = ImageRequest(RequestUrl(Urls.getPanoramaUrl(stationId)))
			request.setImageSize(resources.getDimensionPixelSize(R.dimen.weather_panorama_width))
			// 60 * 60 * 1000 ms = 3,600,000 ms, i.e. one hour.
			request.setCacheDuration(60 * 60 * 1000L)

			val loader = ImageLoader<Bitmap, ImageInfo>()

			// The fade-in is attached only when the view has no drawable yet, so an image already
			// on screen is not faded out and in again.
			if (target.getDrawable() == null) {
				loader.setOnLoaded(LoadCallbacks.OnLoaded<Bitmap, ImageInfo> { result, _ ->
					target.alpha = 0f
					target.animate().alpha(1f).setDuration(300)
				})
			}

			loader.load(request, target)
			// compass heading in degrees, the panorama expects radians
			compassLiveData.observe(viewLifecycleOwner, Observer<Float> { result ->
				target.setCamRotation((-result / 180.0 * Math.PI).toFloat())
			})
		}
	}

	private fun showCurrentWeather(result: CurrentWeatherModel) {
		LoadingState.hide(view)
		dataLoaded = true
		// The lookup yields null when the response has no entry for this station;
		// bindCurrentWeather then receives null for every reading.
		bindCurrentWeather(result.weatherByStation[stationId])
	}

	private fun handleLoadError(exception: Exception) {
		// A pending load only shows the loading state and returns, queuing no retry and showing no
		// error.
		if (exception is LoadErrors.PendingException) {
			LoadingState.show(view)
			return
		}

        exception.printStackTrace()
		LoadingState.hide(view)
		// The retry is queued before the error view appears, so its retry button has an action to
		// run.
		deferredRetryActions.add({ retryCurrentWeather() })
		showError(exception)
		toolbar.showErrorAction({ retryCurrentWeatherAfterError(exception) })
	}

	private fun showGraphData(result: MeasurementGraphData) {
		ContainerLoadingState.hide(graphContainer)
		dataLoaded = true
		graphRenderer.setData(result)
		// Read before graphDrawn is set, so only the first arrival scrolls to the newest data and
		// later reloads keep the user's position. graphDrawn must be true before updateGraph,
		// which otherwise returns early.
		val scrollToEnd = !graphDrawn
		graphDrawn = true
		updateGraph(scrollToEnd)
	}

	private fun handleGraphLoadError(exception: Exception) {
		if (exception is LoadErrors.PendingException) {
			// While a graph is already on screen, a pending reload does not cover it with the
			// loading overlay.
			if (!graphDrawn) {
				ContainerLoadingState.show(graphContainer)
			}
			return
		}

		exception.printStackTrace()
		ContainerLoadingState.hide(graphContainer)
		deferredRetryActions.add({ retryGraphData() })
		showError(exception)
		toolbar.showErrorAction({ retryGraphDataAfterError(exception) })
	}

	private fun runDeferredRetry() {
		toolbar.hideErrorAction()
		// Runs the action from getAction after hiding the toolbar action; both error handlers add
		// to the same RetryActions.
		deferredRetryActions.getAction().run()
	}

	private fun showError(exception: Exception) {
		// Only the first error is shown. If the second request also fails while the view is up, it
		// returns here, but its retry was already queued by the caller.
		if (ErrorState.isShown(view)) {
			return
		}

		ErrorState.show(view, exception, { runDeferredRetry() }, dataLoaded)
	}

	fun openStationInfo() {
		ToolbarHelper.openFragment(activity, WeatherStationInfoFragment.newInstance(stationId), true)
	}

	private fun bindCurrentWeather(data: CurrentWeatherData?) {
		findViewById<TextView>(R.id.weather_value_time).text = data?.let { DateUtil.formatTime(it.smnTime) }

		findViewById<TextView>(R.id.weather_value_temperature).text = ValueUtil.createValueFloat(data?.temperature, 1, "\u00b0C")

		findViewById<View>(R.id.weather_value_wind_icon).run {
			// Direction plus 90, so 180 gives 270 and a null reading gives 90; the icon is hidden
			// below when the value is null or the missing marker.
			rotation = (data?.windDirection?.toFloat() ?: 0f) + 90f
			// 32767 marks a missing wind direction
			val direction = data?.windDirection?.takeIf { it != 32767 }
            visibility = if (direction == null) View.GONE else View.VISIBLE
		}
		findViewById<TextView>(R.id.weather_value_wind_speed).text = ValueUtil.createValueFloat(data?.windSpeed, 1, "km/h")
		findViewById<TextView>(R.id.weather_value_sunshine).text = ValueUtil.createValueInt(data?.sunshine, "min")
		findViewById<TextView>(R.id.weather_value_wind_gust).text = ValueUtil.createValueFloat(data?.windGust, 1, "km/h")
		findViewById<TextView>(R.id.weather_value_precipitation).text = ValueUtil.createValueFloat(data?.precipitation, 1, "mm")
		findViewById<TextView>(R.id.weather_value_foehn).text = ValueUtil.createValueInt(data?.foehn, "")
		findViewById<TextView>(R.id.weather_value_dewpoint).text = ValueUtil.createValueFloat(data?.dewPoint, 1, "\u00b0C")
		findViewById<TextView>(R.id.weather_value_relative_humidity).text = ValueUtil.createValueInt(data?.humidity, "%")
		findViewById<TextView>(R.id.weather_value_pressure).text = ValueUtil.createValueFloat(data?.pressureStation, 1, "hPa")
		findViewById<TextView>(R.id.weather_value_pressure_qnn).text = ValueUtil.createValueFloat(data?.pressureSea, 1, "hPa")
		findViewById<TextView>(R.id.weather_value_pressure_qfe).text = ValueUtil.createValueFloat(data?.pressureStandard, 1, "hPa")

		findViewById<TextView>(R.id.weather_header_title_snow).let {
			// If data were null, both fields would be null, so the else branch only runs with
			// non-null data and can read snowTime.
			if (data?.snowNew == null && data?.snowTotal == null) {
				it.text = getString(R.string.app_snow)
			} else {
				it.text = getString(R.string.app_snow) + " (" + DateUtil.formatTime(data.snowTime) + ")"
			}
		}
		findViewById<TextView>(R.id.weather_value_new_snow).text = ValueUtil.createValueInt(data?.snowNew, "cm")
		findViewById<TextView>(R.id.weather_value_total_snow).text = ValueUtil.createValueInt(data?.snowTotal, "cm")
	}

	/**
	 * Nothing happens while no tab is selected (-1). Ids with no mapping throw
	 * IllegalArgumentException.
	 */
	fun updateGraph(scrollToEnd: Boolean) {
		val tabIndex = graphTypeTabbar.selectedTab
		if (tabIndex == -1) {
			return
		}
		val type = when (tabIndex) {
			1 -> MeasurementGraphType.TEMPERATURE
			2 -> MeasurementGraphType.SUN
			3 -> MeasurementGraphType.PRECIPITATION
			4 -> MeasurementGraphType.WIND
			5 -> MeasurementGraphType.PRESSURE
			6 -> MeasurementGraphType.HUMIDITY
			7 -> MeasurementGraphType.SNOW
			8 -> MeasurementGraphType.FOEHN
			else -> throw IllegalArgumentException("type")
		}
		val timeMode = when (graphTimeframeTabbar.checkedRadioButtonId) {
			R.id.weather_graph_timerange_week -> MeasurementGraphTimeMode.WEEK
			R.id.weather_graph_timerange_year -> MeasurementGraphTimeMode.YEAR
			R.id.weather_graph_timerange_overall -> MeasurementGraphTimeMode.OVERALL
			else -> throw IllegalArgumentException("timeMode")
		}
		// The legend is set before the availability check, so it shows even when the station lacks
		// the parameter.
		val legend = GraphLegendFactory.create(type, timeMode)
		graphLegendAdapter.setItems(legend)
		val tabItems = resources.getStringArray(R.array.weather_graph_tabs)
		// The tab id is one-based, so tab 3 reads tabItems[2].
		val tabName = tabItems[graphTypeTabbar.getSelectedTab() - 1]
		val dataExists = when (tabIndex) {
			1 -> stationInfo.hasTemperatur
			2 -> stationInfo.hasSunshine
			3 -> stationInfo.hasPrecipitation
			4 -> stationInfo.hasWind
			5 -> stationInfo.hasPressure
			6 -> stationInfo.hasHumidity
			7 -> stationInfo.hasSnow
			8 -> stationInfo.hasFoehn
			else -> throw IllegalArgumentException("type")
		}
		// Stations whose metadata lacks the selected parameter get a message naming the tab
		// instead of a graph.
		if (!dataExists) {
			graphRenderContainer.setVisibility(View.GONE)
			graphNoDataView.setVisibility(View.VISIBLE)
			// "$" + "{PARAM}" builds the literal placeholder text without triggering Kotlin string
			// templating.
			graphNoDataView.setText(getString(R.string.app_graph_no_parameter).replace("$" + "{PARAM}", tabName))
			return
		}
		// Before the first data arrives the container stays hidden and the method returns, so the
		// renderer is never asked for a width without data.
		graphRenderContainer.setVisibility(ViewUtil.toVisibility(graphDrawn))
		graphNoDataView.setVisibility(View.GONE)
		if (!graphDrawn) {
			return
		}
		// The renderer returns the content width for this type and mode; zero or less means
		// nothing to draw, which leads to the empty message.
		val width = graphRenderer.setTypeAndTimeMode(type, timeMode)
		if (width > 0) {
			graphRenderContainer.setVisibility(View.VISIBLE)
			ViewUtil.setWidth(graphContent, width)
			graphContent.invalidate()
			graphLegendLeft.invalidate()
			if (scrollToEnd) {
				// When the view already has the new width the scroll happens now; otherwise it is
				// posted so it runs after layout applies the width.
				if (graphContent.width == width) {
					graphScrollView.scrollTo(width, 0)
				} else {
					graphScrollView.post({ graphScrollView.scrollTo(width, 0) })
				}
			} else if (graphContent.width != width) {
				// keep the same distance to the right edge after the width changes
				val margin = graphContent.width - graphScrollView.scrollX
				// For example, with an old width of 2000 and scrollX of 1400, the margin is 600;
				// with a new width of 3000 the view scrolls to 2400.
				graphScrollView.post({ graphScrollView.scrollTo(width - margin, 0) })
			}
			graphNoDataView.setVisibility(View.GONE)
		} else {
			graphRenderContainer.setVisibility(View.GONE)
			graphNoDataView.setVisibility(View.VISIBLE)
			graphNoDataView.setText(getString(R.string.app_graph_empty).replace("$" + "{PARAM}", tabName))
		}
	}

	public override fun onSaveInstanceState(outState: Bundle) {
		super.onSaveInstanceState(outState)

		// Saves the one-based tab id so onActivityCreated can restore the same graph type.
		outState.putInt("tab", graphTypeTabbar.getSelectedTab())
	}

	public override fun onActivityCreated(savedInstanceState: Bundle?) {
		super.onActivityCreated(savedInstanceState)

		if (savedInstanceState == null) {
			// Bundle.getInt returns 0 for a missing key, so the fallback to 1 only applies when
			// the fragment has no arguments at all.
			graphTypeTabbar.selectTab(arguments?.getInt("tab") ?: 1)
		} else {
			graphTypeTabbar.selectTab(savedInstanceState.getInt("tab"))
		}
	}

	companion object {

        /**
         * selectedCategory is zero-based and stored plus one to match the tab ids, so the default
         * 0 opens tab 1.
         */
        fun createFragment(stationId: String, selectedCategory: Int = 0, transitionPivot: Point? = null): WeatherStationFragment {
            val fragment = WeatherStationFragment()

            val args = Bundle()
            args.putString("stationid", stationId)
            args.putInt("tab", selectedCategory + 1)
            args.putParcelable("pivot", transitionPivot)
            fragment.arguments = args

            return fragment
        }

        @JvmStatic
        fun newInstance(stationId: String): WeatherStationFragment = createFragment(stationId)

        @JvmStatic
        fun newInstanceForCategory(stationId: String, selectedCategory: Int) = createFragment(stationId, selectedCategory)

        /**
         * If the first view is visible it collapses it and rotates the second back to 0 degrees;
         * otherwise it expands the first and rotates the second to 180. Each rotation uses the
         * duration its animation returns.
         */
        private fun toggleRotation(graphInset: View, graphContainer: View, contentExpanded: View) {
			if (graphInset.getVisibility() == View.VISIBLE) {
				val duration = AnimationUtil.collapse(graphInset)
				graphContainer.animate().setDuration(duration).rotationX(0f)
			} else {
				val duration = AnimationUtil.expand(graphInset)
				graphContainer.animate().setDuration(duration).rotationX(180f)
			}
		}
	}
}
