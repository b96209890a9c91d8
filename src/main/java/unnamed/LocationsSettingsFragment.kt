/*
 * Shows either the user's weather stations or forecast locations, chosen by a serialized
 * SettingsMode argument, as a list of mixed item types in a RecyclerView. The view model's items
 * flow fills the adapter. Drag and swipe gestures change the order of the view model's
 * preferencesStore or remove entries from it, and each change updates the store's flow before it
 * is saved. The footer row opens the location search, and the chosen location comes back through a
 * fragment result listener and is added as a favorite. The mode must be readable from the
 * arguments before the view model is first used, because the view model is created with it.
 */
package unnamed

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.fragment.app.setFragmentResultListener
import androidx.recyclerview.widget.ItemTouchHelper
import ch.admin.meteoswiss.v3.search.model.ForecastLocation
import ch.admin.meteoswiss.v3.search.model.SearchMode
import ch.admin.meteoswiss.v3.search.model.WeatherStation
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class LocationsSettingsFragment : ViewBindingFragment<V3FragmentSettingsForecastLocationsBinding>(V3FragmentSettingsForecastLocationsBinding::inflate) {

    /**
     * Read lazily, so the arguments must contain ARG_TYPE by the first access. getModeArgument
     * throws IllegalStateException if they are absent.
     */
    private val mode: SettingsMode by lazy { getModeArgument(this) }
    private val viewModel: LocationsSettingsViewModel by viewModel { parametersOf(mode) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Both listeners are registered in onCreate, so a result the search sets is delivered once
        // this fragment is active again. The second key also turns off the dynamic weather station
        // before adding the result.
        setFragmentResultListener(REQUEST_CODE_SEARCH) { _, bundle ->
            applySearchResult(bundle)
        }
        setFragmentResultListener(REQUEST_CODE_SEARCH_AND_TURN_OFF_DYNAMIC) { _, bundle ->
            viewModel.preferencesStore.setDynamicWeatherStationEnabled(false)
            applySearchResult(bundle)
        }
    }

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        // The tracked screen id depends only on the mode.
        val route = when (mode) {
            SettingsMode.WEATHER_STATION -> ScreenId.HOMESCREEN_ANPASSEN_IHRE_WETTERSTATIONEN
            SettingsMode.FORECAST_LOCATION -> ScreenId.HOMESCREEN_ANPASSEN_IHRE_ORTE
        }

        SurveyEvents.trackNavigation(route)
        with(binding){
            // This toolbar item gives the same result as the system back action, by forwarding to
            // the activity's back dispatcher.
            toolbar.addItem(2131231024) { requireActivity().onBackPressedDispatcher.onBackPressed() }
            toolbar.title = getString(mode.titleRes)

            // Items are held as Any, and each concrete type gets its own layout through
            // registerBinding below.
            val adapter = BindingRecyclerAdapter<Any>()
            val itemTouchCallback = ItemTouchCallback(object: ItemTouchCallback.Listener{


                // Manual items can always move. A dynamic item can move only outside
                // weather-station mode and only if it is not the first dynamic item. For example,
                // with [header, dynamic, dynamic, manual], position 1 gives false and position 2
                // gives true.
                override fun canMove(position: Int): Boolean {
                    return when {
                        adapter.items[position] is ManualLocationItem -> true
                        mode != SettingsMode.WEATHER_STATION && adapter.items[position] is DynamicLocationItem ->
                            position != adapter.items.indexOfFirst { it is DynamicLocationItem }
                        else -> false
                    }
                }

                override fun onMove(from: Int, to: Int) {
                    // Positions are relative to the first manual location; the target stays within the manual locations
                    val customLocationsOffset = adapter.items.indexOfFirst { it is ManualLocationItem }
                    val customLocationLastIndex = adapter.items.indexOfLast { it is ManualLocationItem }
                    val fromAdjusted = from - customLocationsOffset
                    // For example, with [header, dynamic, manual A, manual B, manual C, footer]
                    // and a drag from 4 to 1, the offset is 2 and the last index is 4. So
                    // fromAdjusted is 2, and the target is clamped to 2, which gives toAdjusted 0.
                    // This indexing assumes that the manual rows are contiguous and in the same
                    // order as the stored list.
                    val toAdjusted = to.coerceIn(
                        customLocationsOffset,
                        customLocationLastIndex
                    ) - customLocationsOffset

                    with(viewModel){
                        // This return leaves onMove itself, so a drop onto the same slot writes
                        // nothing.
                        if (fromAdjusted == toAdjusted) return

                        when (locationType) {
                            LocationType.WEATHER_STATION -> {
                                val updatedItems = preferencesStore.weatherStations.value.toMutableList().apply {
                                    // The element is removed before it is inserted, so it ends at
                                    // index toAdjusted in the final list. For example, moving 0 to
                                    // 2 in [A,B,C] gives [B,C] after removal, then [B,C,A].
                                    add(toAdjusted, removeAt(fromAdjusted))
                                }
                                // The flow gets the new order first, so observers of the store see
                                // it at once. The save then persists the same list.
                                preferencesStore.weatherStationsFlow.tryEmit(updatedItems)
                                preferencesStore.saveWeatherStations(updatedItems)
                            }
                            LocationType.FORECAST_LOCATION -> {
                                val updatedItems = preferencesStore.forecastLocations.value.toMutableList().apply {
                                    add(toAdjusted, removeAt(fromAdjusted))
                                }
                                preferencesStore.forecastLocationsFlow.tryEmit(updatedItems)
                                preferencesStore.saveForecastLocations(updatedItems)
                            }
                        }
                    }
                }

                // The branch is chosen by the item's class and the view model's locationType. The
                // location is cast to the type that matches that locationType.
                override fun removeItem(position: Int) {
                    val item = adapter.items[position]
                    if (item is ManualLocationItem) {
                        val prefs = viewModel.preferencesStore

                        when (viewModel.locationType) {
                            // Forecast locations are removed by id through the store's own remove
                            // method.
                            LocationType.FORECAST_LOCATION -> prefs.removeForecastLocation((item.location as ForecastLocation).id)
                            LocationType.WEATHER_STATION -> {
                                val locationId = (item.location as WeatherStation).id
                                prefs.run {
                                    val currentList = weatherStations.value.toMutableList()
                                    // removeIf reports whether any station had this id. If none
                                    // did, nothing is emitted or saved.
                                    val removed = currentList.removeIf { it.id == locationId }

                                    if (removed) {
                                        // When the last manual station is removed, the dynamic
                                        // weather station is turned back on.
                                        if (currentList.isEmpty()) {
                                            setDynamicWeatherStationEnabled(true)
                                        }
                                        weatherStationsFlow.tryEmit(currentList)
                                        saveWeatherStations(currentList)
                                    }
                                }
                            }
                        }
                    } else if (item is DynamicLocationItem) {
                        with(viewModel){
                            when (locationType) {
                                // Removing a dynamic weather station throws IllegalStateException.
                                // A dynamic forecast location is not deleted; instead its id is
                                // blacklisted through the repository.
                                LocationType.WEATHER_STATION -> error("Dynamic weather stations cannot be removed")
                                else -> repository.blacklistPlz(item.location.id)
                            }
                        }
                    }
                }

                override fun onSwiped(position: Int) = removeItem(position)

                override fun canSwipe(position: Int): Boolean{
                    // Only manual locations can be swiped away.
                    return  adapter.items[position] is ManualLocationItem
                }

            })

            val itemTouchHelper = ItemTouchHelper(itemTouchCallback)
            itemTouchHelper.attachToRecyclerView(recyclerView)
            // Item ids come from hashCode, so items that are equal share an id.
            adapter.itemIdProvider = { item: Any -> item.hashCode().toLong() }
            adapter.registerBinding<ForecastHeaderItem, LocationsDescriptionBinding> { binding, _, _, _ ->
                binding.description.setText(mode.descriptionRes)
            }
            adapter.registerBinding<AppSettings, ForecastLocationBinding> { binding, _, _, _ ->
                binding.message.setText(mode.emptyMessageRes)
            }
            adapter.registerBinding<DynamicLocationItem, DynamicLocationBinding> { binding, item, _, _ ->
                binding.name.text = item.location.name
            }
            adapter.registerBinding<ManualLocationItem, ManualLocationBinding> { binding, item, holder, _ ->
                binding.name.text = item.location.name
                // A long press starts the drag explicitly through the helper. Consuming the event
                // stops any other long-click handling.
                binding.root.setOnLongClickListener {
                    itemTouchHelper.startDrag(holder)
                    true
                }
            }
            // Search results from this row return under REQUEST_CODE_SEARCH and are handled by the
            // first listener in onCreate.
            adapter.registerBinding<LocationFooterItem, ActionRowBinding> { binding, _, _, _ ->
                binding.root.setOnClickListener { navigateToSearch(mode.searchMode, REQUEST_CODE_SEARCH) }
            }

            launchInLifecycle(viewLifecycleOwner, viewModel.items) { items ->
                // While a drag is active the list is replaced in place instead of being diffed
                val dragState = itemTouchCallback.dragState
                if (dragState != null) {
                    // dragState is updated while the adapter still holds the previous list, and
                    // only then are the contents swapped without replaceAll.
                    dragState.update(adapter)
                    adapter.items.clear()
                    adapter.items.addAll(items)
                } else {
                    adapter.replaceAll(items)
                }
            }

            // The adapter is attached only after every binding has been registered.
            recyclerView.adapter = adapter
        }
    }

    /**
     * In weather-station mode the bundle must hold a weather station; in any other mode it must
     * hold a forecast location. If the expected value is missing, checkNotNull throws
     * IllegalStateException.
     */
    fun applySearchResult(bundle: Bundle) {
        when (mode) {
            SettingsMode.WEATHER_STATION -> {
                viewModel.addFavoriteLocation(checkNotNull(bundle.getWeatherStation()))
            }
            else -> {
                viewModel.addFavoriteLocation(checkNotNull(bundle.getForecastLocation()))
            }
        }
    }

    /** Opens the location search in [searchMode]; its result comes back under [requestKey]. */
    private fun navigateToSearch(searchMode: SearchMode, requestKey: String) {
        // Replaces the whole container that holds this fragment's view, and adds the transaction
        // to the back stack so that back returns here.
        parentFragmentManager.beginTransaction()
            .replace((requireView().parent as View).id, LocationSearchFragment.newInstance(requestKey, searchMode, true), LocationSearchFragment.CLASS_NAME)
            .addToBackStack(LocationSearchFragment.CLASS_NAME)
            .commit()
    }

    /**
     * Each mode supplies the resources for the title, description and empty message, plus the
     * search mode used by the footer row.
     */
    enum class SettingsMode(val titleRes: Int, val descriptionRes: Int, val emptyMessageRes: Int, val searchMode: SearchMode) {
        WEATHER_STATION(
            titleRes = 2131887680,
            descriptionRes = 2131887677,
            emptyMessageRes = 2131887666,
            searchMode = SearchMode.WEATHER_STATIONS),
        FORECAST_LOCATION(
            titleRes = 2131887679,
            descriptionRes = 2131887676,
            emptyMessageRes = 2131887664,
            searchMode = SearchMode.FORECAST_LOCATIONS)
    }

    companion object {
        /**
         * canonicalName is null for local or anonymous classes, and checkNotNull turns that case
         * into an immediate failure.
         */
        val CANONICAL_NAME = checkNotNull(LocationsSettingsFragment::class.java.canonicalName)

        /**
         * Prefixing the keys with the class name keeps them apart from result keys and argument
         * keys used elsewhere.
         */
        val REQUEST_CODE_SEARCH = "$CANONICAL_NAME.REQUEST_CODE_SEARCH"
        val REQUEST_CODE_SEARCH_AND_TURN_OFF_DYNAMIC = "$CANONICAL_NAME.REQUEST_CODE_SEARCH_AND_TURN_OFF_DYNAMIC"

        val ARG_TYPE = "$CANONICAL_NAME.ARG_TYPE"

        fun getModeArgument(f: LocationsSettingsFragment): SettingsMode = f.requireArguments()
            .run {
                // From API 33 the typed getSerializable overload is used, and older versions fall
                // back to the deprecated overload plus a cast. On any version, a missing value
                // fails in checkNotNull, and missing arguments fail in requireArguments.
                val value = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    getSerializable(ARG_TYPE, SettingsMode::class.java)
                } else {
                    @Suppress("DEPRECATION") getSerializable(ARG_TYPE) as SettingsMode?
                }
                checkNotNull(value)
            }

    }

}
