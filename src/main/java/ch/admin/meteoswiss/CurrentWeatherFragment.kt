/*
 * Builds a current-weather screen from a two-entry top tab layout, a nine-entry sliding tab bar
 * keyed by ids 1 to 9, and temperature and precipitation sub-tab bars. The selection in each
 * sub-tab bar mirrors string states held in WebcamOverviewViewModel. onViewCreated wires every bar
 * and listener, restores the sliding tab id from the saved bundle, selects it, and starts
 * observing the view model's LiveData. Each sliding tab choice goes through onSliderTabSelected,
 * which calls updateTabVisibility to show the matching sub-bar or overlay and updateSubtitle to
 * set the toolbar subtitle, then records the id. Per-tab overlay toggle flags live in tabStates,
 * which both update methods share.
 */
package ch.admin.meteoswiss

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import ch.admin.meteoswiss.v3.common.view.tablayout.TabLayout
import unnamed.AnimationElement
import unnamed.BindingFragment
import unnamed.Checks
import unnamed.CurrentWeatherBindingInflater
import unnamed.DateFormatter
import unnamed.DefaultTabAction
import unnamed.DensityUtils
import unnamed.FirstTabFragmentFactory
import unnamed.FragmentCurrentWeatherBinding
import unnamed.OverlayToggleClickListener
import unnamed.PrecipitationStateChangeHandler
import unnamed.PrecipitationTabListener
import unnamed.SecondTabAction
import unnamed.SecondTabFragmentFactory
import unnamed.TabBuilder
import unnamed.TabSelectionListener
import unnamed.TemperatureStateChangeHandler
import unnamed.TemperatureTabListener
import unnamed.TimestampChangeHandler
import unnamed.WebcamOverviewViewModel

/**
 * Bundle key under which onSaveInstanceState stores selectedTab and onViewCreated reads it back.
 */
private const val ARG_SELECTED_SLIDING_TAB = "ARG_SELECTED_SLIDING_TAB"

class CurrentWeatherFragment : BindingFragment<FragmentCurrentWeatherBinding>(CurrentWeatherBindingInflater()) {

    /**
     * Scoped to this fragment by viewModels(); its selectedState, secondaryState and timestamp
     * drive the sub-bar selection and the subtitle text.
     */
    val viewModel: WebcamOverviewViewModel by viewModels()

    // Id of the selected tab in the main sliding tab bar (1 = temperature ... 9 = webcams)
    var selectedTab = 1
    /**
     * Maps an overlay key (tab id OR 0xa012400) to whether that tab's overlay image is toggled on.
     * updateTabVisibility seeds false on first visit, and updateSubtitle reads the flag, treating
     * a missing entry like false. It is not written to the bundle, so the flags last only as long
     * as this fragment instance.
     */
    val tabStates: LinkedHashMap<Int, Boolean> = LinkedHashMap()

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only the sliding tab id is saved; the sub-tab choices come back from the view model's
        // state strings instead.
        outState.putInt(ARG_SELECTED_SLIDING_TAB, selectedTab)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        binding.toolbar.title = getString(R.string.current_weather_navigation_title)

        with(binding.tabLayout) {
            // Child fragments are shown in contentContainer through childFragmentManager. Position
            // 0 is the temperature entry, and isFirstTabSelected checks that position to decide
            // whether sub-bars and overlays may appear.
            setup(
                childFragmentManager,
                binding.contentContainer.id,
                TabLayout.Tab.IconTextTab(
                    R.drawable.ic_weather_label,
                    R.string.current_weather_temperature_label,
                    FirstTabFragmentFactory(0),
                    DefaultTabAction(1)
                ),
                TabLayout.Tab.IconTextTab(
                    R.drawable.ic_sunshine_label,
                    R.string.current_weather_sunshine_label,
                    SecondTabFragmentFactory(0),
                    SecondTabAction(0)
                )
            )
        }

        with(binding.slidingTabbar) {
            // Clears any existing children before the nine tabs are added, so the bar never holds
            // two sets.
            removeAllViews()
            // These ids are the values used by onSliderTabSelected, updateTabVisibility,
            // updateSubtitle and the saved bundle. Id 1 shows the temperature bar, 3 the
            // precipitation bar, 4 and 7 an overlay, and 9 loads webcams, so renumbering a tab
            // means changing every matching when branch.
            TabBuilder(this, 1).apply {
                iconRes = R.drawable.ic_temperature_tab
                setTitleRes(R.string.current_weather_temperature_label)
                add()
            }
            TabBuilder(this, 2).apply {
                iconRes = R.drawable.ic_sunshine_tab
                setTitleRes(R.string.current_weather_sunshine_label)
                add()
            }
            TabBuilder(this, 3).apply {
                iconRes = R.drawable.ic_precipitation_label
                setTitleRes(R.string.current_weather_rain_label)
                add()
            }
            TabBuilder(this, 4).apply {
                iconRes = R.drawable.ic_wind_label
                setTitleRes(R.string.current_weather_wind_label)
                add()
            }
            TabBuilder(this, 5).apply {
                iconRes = R.drawable.ic_pressure
                setTitleRes(R.string.current_weather_pressure_label)
                add()
            }
            TabBuilder(this, 6).apply {
                iconRes = R.drawable.ic_humidity
                setTitleRes(R.string.current_weather_humidity_label)
                add()
            }
            TabBuilder(this, 7).apply {
                iconRes = R.drawable.ic_snow_label
                setTitleRes(R.string.current_weather_snow_label)
                add()
            }
            TabBuilder(this, 8).apply {
                iconRes = R.drawable.ic_radiation_label
                setTitleRes(R.string.current_weather_radiation_label)
                add()
            }
            TabBuilder(this, 9).apply {
                iconRes = R.drawable.ic_webcam
                setTitleRes(R.string.current_weather_webcam_label)
                add()
            }

            // Every sliding tab selection is routed through onSliderTabSelected.
            setOnTabSelectedListener(this@CurrentWeatherFragment::onSliderTabSelected)
        }

        with(binding.temperatureTabbar) {
            // 6 dp converted to pixels and applied as icon padding on each temperature option.
            val margin = DensityUtils.dpToPx(6).toInt()
            // Ids are generated at runtime and differ on every view creation, which is why the
            // selection is rebuilt from the view model's state string rather than from a saved id.
            val optionSelectedTab = View.generateViewId()
            TabBuilder(this, optionSelectedTab).apply {
                iconPadding = margin
                iconRes = R.drawable.ic_temperature_current
                setTitleRes(R.string.current_weather_subtitle_temperature)
                add()
            }
            val optionMinTab = View.generateViewId()
            TabBuilder(this, optionMinTab).apply {
                iconPadding = margin
                iconRes = R.drawable.ic_temperature_min
                setTitleRes(R.string.current_weather_subtitle_temperature_min)
                add()
            }
            val optionMaxTab = View.generateViewId()
            TabBuilder(this, optionMaxTab).apply {
                iconPadding = margin
                iconRes = R.drawable.ic_temperature_max
                setTitleRes(R.string.current_weather_subtitle_temperature_max)
                add()
            }

            // This local shadows the fragment's selectedTab field, which stays untouched here. Any
            // state other than the min and max strings, including null, selects the
            // current-temperature option.
            val selectedTab = when (viewModel.selectedState.value) {
                "stateTemperatureMin" -> optionMinTab
                "stateTemperatureMax" -> optionMaxTab
                else -> optionSelectedTab
            }
            selectTab(selectedTab)

            // The listener is given only the min and max ids; the current-temperature id is not
            // passed to it.
            setOnTabSelectedListener(TemperatureTabListener(optionMinTab, optionMaxTab, this@CurrentWeatherFragment))
        }

        with(binding.precipitationTabbar) {
            val margin = DensityUtils.dpToPx(4).toInt()

            val all = View.generateViewId()
            TabBuilder(this, all).apply {
                iconPadding = margin
                iconRes = R.drawable.ic_precipitation_sum
                setTitleRes(R.string.current_weather_subtitle_precipitation)
                add()
            }
            val oneHour = View.generateViewId()
            TabBuilder(this, oneHour).apply {
                iconPadding = margin
                iconRes = R.drawable.ic_precipitation_1h
                setTitleRes(R.string.current_weather_subtitle_precipitation_1h)
                add()
            }
            val twentyFourHour = View.generateViewId()
            TabBuilder(this, twentyFourHour).apply {
                iconPadding = margin
                iconRes = R.drawable.ic_precipitation_24h
                setTitleRes(R.string.current_weather_subtitle_precipitation_24h)
                add()
            }
            val fortyEightHour = View.generateViewId()
            TabBuilder(this, fortyEightHour).apply {
                iconPadding = margin
                iconRes = R.drawable.ic_precipitation_48h
                setTitleRes(R.string.current_weather_subtitle_precipitation_48h)
                add()
            }
            val seventyTwoHour = View.generateViewId()
            TabBuilder(this, seventyTwoHour).apply {
                iconPadding = margin
                iconRes = R.drawable.ic_precipitation_72h
                setTitleRes(R.string.current_weather_subtitle_precipitation_72h)
                add()
            }

            // The same mapping is used for precipitation: "statePrecipitation48H" selects
            // fortyEightHour, while null or any unknown string selects the sum option.
            val selectedTab = when (viewModel.secondaryState.value) {
                "statePrecipitation1H" -> oneHour
                "statePrecipitation24H" -> twentyFourHour
                "statePrecipitation48H" -> fortyEightHour
                "statePrecipitation72H" -> seventyTwoHour
                else -> all
            }
            selectTab(selectedTab)

            setOnTabSelectedListener(
                PrecipitationTabListener(
                    oneHour,
                    twentyFourHour,
                    fortyEightHour,
                    seventyTwoHour,
                    this@CurrentWeatherFragment
                )
            )
        }

        // On a first launch with no bundle and isRestored false, the top layout goes to position
        // 0. With a bundle, the sliding tab id is read back. With no bundle but isRestored true,
        // neither branch runs and selectedTab keeps its current value, 1 unless it was changed
        // earlier.
        if (savedInstanceState == null && !isRestored) {
            binding.tabLayout.selectTab(0)
        } else if (savedInstanceState != null) {
            // If the key is absent, getInt yields 0, an id that no sliding tab uses and that
            // updateSubtitle reports as unknown.
            selectedTab = savedInstanceState.getInt(ARG_SELECTED_SLIDING_TAB)
        }

        // Attached after the initial selectTab(0), so that first top-tab selection happens before
        // this listener is registered.
        binding.tabLayout.tabLayout.addOnTabSelectedListener(TabSelectionListener(this@CurrentWeatherFragment))

        // Runs after all three bars have their listeners set, applying either the restored id or
        // the default.
        binding.slidingTabbar.selectTab(selectedTab)

        val subTitleObserver = TimestampChangeHandler(this)

        // Each handler receives the fragment and is bound to viewLifecycleOwner, so it stops
        // receiving updates once the view is destroyed.
        viewModel.timestamp.observe(viewLifecycleOwner, subTitleObserver)

        val temperatureObserver = TemperatureStateChangeHandler(0, this)

        viewModel.selectedState.observe(viewLifecycleOwner, temperatureObserver)

        val precipitationObserver = PrecipitationStateChangeHandler(this)

        viewModel.secondaryState.observe(viewLifecycleOwner, precipitationObserver)
    }

    /**
     * Visibility and subtitle are updated for the new tab before selectedTab is overwritten; the
     * id is then published to viewModel.columns.
     */
    private fun onSliderTabSelected(tab: Int) {
        updateTabVisibility(tab)
        updateSubtitle(tab)
        selectedTab = tab

        viewModel.columns.setValue(selectedTab)
    }

    fun isFirstTabSelected() = binding.tabLayout.selectedTabPosition == 0

    fun updateTabVisibility(tabId: Int) {
        // Equivalent to tabId == 1 && isFirstTabSelected(); for example, tab 1 while the top
        // layout is at position 1 hides the bar.
        binding.temperatureTabbar.isVisible = !(tabId != 1 || !isFirstTabSelected())
        binding.precipitationTabbar.isVisible = !(tabId != 3 || !isFirstTabSelected())
        // Wind (4) and snow (7) get an overlay only while the top layout is at position 0; every
        // other case empties overlayContainer.
        if ((tabId == 4 || tabId == 7) && isFirstTabSelected()) {
            binding.overlayContainer.apply {
                // The old overlay is removed first, so each call leaves exactly one inflated
                // component attached to the container.
                removeAllViews()
                layoutInflater.inflate(R.layout.view_wind_graph_component, binding.overlayContainer)
            }.apply {
                // The receiver here is still overlayContainer, so the lookup searches only the
                // freshly inflated component.
                val image = findViewById<ImageView>(R.id.wind_direction_view)
                val iconRes =
                    if (tabId == 4) R.drawable.wind_direction_topography else R.drawable.wind_direction_snow
                image.setImageResource(iconRes)
                // Toggle states of the overlay image are stored per tab under a fixed key prefix
                val storeId = 0xa012400 or tabId
                // For tabId 7 the key is 0xa012407; on the first visit false is stored, so the
                // image starts unselected. updateSubtitle builds the same key, so both expressions
                // must stay in step.
                val selected = tabStates.getOrPut(storeId) { false }
                image.isSelected = selected
                // A new click listener is set on each call because the image view is re-inflated
                // every time.
                image.setOnClickListener(OverlayToggleClickListener(image, this@CurrentWeatherFragment, tabId))
            }
        } else {
            binding.overlayContainer.removeAllViews()
        }
    }

    /**
     * Adds a toolbar item with a tab-specific AnimationElement, picks the subtitle resource for
     * the tab, and appends the formatted timestamp when one exists.
     */
    fun updateSubtitle(tabId: Int) {
        val res = when (tabId) {
            1 -> {
                binding.toolbar.addItem(
                    R.drawable.v3_app_bar_background,
                    AnimationElement("CurrentWeatherTemperature", emptyMap(), this)
                )
                // Follows the same state strings as the temperature sub-bar, so the subtitle
                // matches the selected option.
                when (viewModel.selectedState.value) {
                    "stateTemperatureMin" -> R.string.current_weather_subtitle_temperature_min
                    "stateTemperatureMax" -> R.string.current_weather_subtitle_temperature_max
                    else -> R.string.current_weather_subtitle_temperature
                }
            }
            2 -> {
                binding.toolbar.addItem(
                    R.drawable.v3_app_bar_background,
                    AnimationElement("CurrentWeatherSunshine", emptyMap(), this)
                )
                R.string.current_weather_subtitle_sunshine
            }
            3 -> {
                binding.toolbar.addItem(
                    R.drawable.v3_app_bar_background,
                    AnimationElement("CurrentWeatherPrecipitation", emptyMap(), this)
                )
                when (viewModel.secondaryState.value) {
                    "statePrecipitation1H" -> R.string.current_weather_subtitle_precipitation_1h
                    "statePrecipitation24H" -> R.string.current_weather_subtitle_precipitation_24h
                    "statePrecipitation48H" -> R.string.current_weather_subtitle_precipitation_48h
                    "statePrecipitation72H" -> R.string.current_weather_subtitle_precipitation_72h
                    else -> R.string.current_weather_subtitle_precipitation
                }
            }
            4 -> {
                binding.toolbar.addItem(
                    R.drawable.v3_app_bar_background,
                    AnimationElement("CurrentWeatherWind", emptyMap(), this)
                )
                // The topography text is shown only when the stored flag is true; a missing key or
                // false gives the plain wind text.
                val state = when (tabStates[tabId or 0xa012400]) {
                    true -> R.string.current_weather_subtitle_topography
                    false, null -> R.string.current_weather_subtitle_wind
                }
                state
            }
            5 -> {
                binding.toolbar.addItem(
                    R.drawable.v3_app_bar_background,
                    AnimationElement("CurrentWeatherPressure", emptyMap(), this)
                )
                R.string.current_weather_subtitle_pressure
            }
            6 -> {
                binding.toolbar.addItem(
                    R.drawable.v3_app_bar_background,
                    AnimationElement("CurrentWeatherHumidity", emptyMap(), this)
                )
                R.string.current_weather_subtitle_humidity
            }
            7 -> {
                binding.toolbar.addItem(
                    R.drawable.v3_app_bar_background,
                    AnimationElement("CurrentWeatherSnow", emptyMap(), this)
                )
                // Uses the same flag lookup as wind, keyed with id 7, to choose between the snow
                // topography and plain snow texts.
                when (tabStates[tabId or 0xa012400]) {
                    true -> R.string.current_weather_subtitle_snow_topography
                    false, null -> R.string.current_weather_subtitle_snow
                }
            }
            8 -> {
                binding.toolbar.addItem(
                    R.drawable.v3_app_bar_background,
                    AnimationElement("CurrentWeatherGlobalRadiation", emptyMap(), this)
                )
                R.string.current_weather_subtitle_radiation
            }
            9 -> {
                binding.toolbar.addItem(
                    R.drawable.v3_app_bar_background,
                    AnimationElement("CurrentWeatherWebcam", emptyMap(), this)
                )
                // Webcams are requested every time this method runs for tab 9, not just the first
                // time.
                viewModel.loadWebcams()
                R.string.current_weather_subtitle_webcams
            }
            else -> {
                // An unknown id is reported, and the early return leaves the toolbar without a new
                // item and with its subtitle unchanged.
                Checks.reportError("unknown tab ID $tabId")
                return
            }
        }
        // With a timestamp, the result is "<label> - <time>, <date>"; with a null timestamp, only
        // the label is shown.
        val timestamp = viewModel.timestamp.value
        val text = if (timestamp != null) {
            val formattedDateTime =
                DateFormatter.formatTime(timestamp) + ", " + DateFormatter.formatDate(timestamp, context)
            getString(res) + " - " + formattedDateTime
        } else {
            getString(res)
        }
        binding.toolbar.subTitleDynamic = text
    }
}
