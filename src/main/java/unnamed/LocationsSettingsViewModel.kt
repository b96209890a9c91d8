/*
 * Builds the rows of a location settings screen for either forecast locations or weather stations,
 * chosen once by locationType. Preference flows supply the dynamic-location switch, the manually
 * added list and the header expansion. While the switch is on, repository flows are resolved
 * through the metadata database into dynamic entries. All of these are combined into items, a
 * StateFlow started eagerly in viewModelScope. addFavoriteLocation appends to the manual list in
 * memory and saves it as JSON in shared preferences.
 */
package unnamed

import android.content.Context
import androidx.core.content.edit
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ch.admin.meteoswiss.R
import ch.admin.meteoswiss.shared.map.FavoriteWeatherstation
import ch.admin.meteoswiss.v3.search.model.FavoriteLocation
import ch.admin.meteoswiss.v3.search.model.ForecastLocation
import ch.admin.meteoswiss.v3.search.model.WeatherStation
import com.squareup.moshi.adapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.stateIn
import org.koin.core.component.KoinComponent
import org.koin.core.module.Module
import org.koin.dsl.module

class LocationsSettingsViewModel(
    context: Context,
    val locationType: LocationType,
    val repository: LocationsRepository
) : ViewModel(), KoinComponent {

    val preferencesStore = UserPreferences.getInstance(context)
    private val metadataDatabase = MetadataDatabaseProvider.get(context)
    private val specialName = context.getString(R.string.v3_my_position)

    /**
     * Both this and locationsState are picked once at construction; any type other than
     * FORECAST_LOCATION uses the weather-station preferences.
     */
    private val specialEnabledState =
        if (locationType == LocationType.FORECAST_LOCATION)
            preferencesStore.dynamicForecastLocationsEnabled
        else
            preferencesStore.dynamicWeatherStationEnabled

    private val locationsState =
        if (locationType == LocationType.FORECAST_LOCATION)
            preferencesStore.forecastLocations
        else
            preferencesStore.weatherStations

    /**
     * flatMapLatest cancels the previous inner flow whenever the switch changes. Turning it off
     * replaces the lookups with a flow holding an empty list.
     */
    private val special = specialEnabledState.flatMapLatest {
        if (it) {
            if (locationType == LocationType.FORECAST_LOCATION)
                // Forecast lookups run on Dispatchers.IO because each postal code hits the
                // metadata database. The weather-station branch has no flowOn, so its lookups run
                // in the collecting context.
                ForecastLocationsCollector(repository.stateFlow, this@LocationsSettingsViewModel)
                    .flowOn(Dispatchers.IO)
            else
                WeatherStationsCollector(repository.favoritesFlow, this@LocationsSettingsViewModel)
        } else {
            StaticStateFlow(emptyList())
        }
    }

    /**
     * combine emits only after all four flows have produced a value, then again whenever any of
     * them changes. Until then items holds the empty initial list.
     */
    val items = combine(
        preferencesStore.locationStackAlwaysExpanded,
        specialEnabledState,
        special,
        locationsState
    ) { forecastHeaderExpanded, specialEnabled, specialItems, manualItems ->
        buildList<Any> {

            // One counter numbers dynamic and manual rows in a single sequence. For example, 2
            // dynamic and 3 manual entries get 1 and 2, then 3, 4 and 5; with the switch off,
            // manual rows start at 1.
            var index = 0
            if (locationType == LocationType.FORECAST_LOCATION) {
                add(ForecastHeaderItem(forecastHeaderExpanded))
            }

            // isSecondaryEnabled is true only while no location has been added manually.
            add(
                AppSettings(
                    isSpecialEnabled = specialEnabled,
                    isSecondaryEnabled = manualItems.isEmpty()
                )
            )
            if (specialEnabled) {
                specialItems.forEach { add(DynamicLocationItem(++index, it)) }
            }

            manualItems.forEach { add(ManualLocationItem(++index, it)) }
            add(LocationFooterItem)
        }

    }.stateIn(viewModelScope, SharingStarted.Eagerly, listOf())

    /**
     * Adds a favorite location and stores the list, unless the location is already in it.
     */
    @OptIn(ExperimentalStdlibApi::class)
    fun addFavoriteLocation(location: FavoriteLocation) {
        // The casts throw ClassCastException if the location's subclass does not match
        // locationType.
        if (locationType == LocationType.FORECAST_LOCATION) {
            val forecastLocation = location as ForecastLocation
            val newLocation = forecastLocation.anonymized()
            val existingLocations = preferencesStore.forecastLocations.value.toMutableList()
            // Duplicates are checked on the anonymized copy, so an equal entry ends the call
            // before either the flow or the preferences are written.
            if (existingLocations.contains(newLocation)) return
            existingLocations.add(newLocation)
            // The in-memory flow is set before the preferences are saved, so the list on screen
            // updates even if the write is delayed.
            preferencesStore.forecastLocationsFlow.value = existingLocations

            val stringValue = preferencesStore.moshi.adapter<List<ForecastLocation>>()
                .toJson(existingLocations)

            preferencesStore.prefs.edit {
                putString("static_forecast_locations", stringValue)
            }
        } else {
            val weatherStation = location as WeatherStation
            val newLocation = weatherStation.anonymized()
            val existingLocations = preferencesStore.weatherStations.value.toMutableList()
            if (existingLocations.contains(newLocation)) return
            existingLocations.add(newLocation)
            preferencesStore.weatherStationsFlow.value = existingLocations

            val stringValue = preferencesStore.moshi.adapter<List<WeatherStation>>()
                .toJson(existingLocations)

            preferencesStore.prefs.edit {
                putString("static_weather_stations", stringValue)
            }
        }
    }

    companion object {

        val module: Module = module {

            // LocationType.valueOf needs each SettingsMode name to match a LocationType constant;
            // otherwise it throws IllegalArgumentException.
            factory { (mode: LocationsSettingsFragment.SettingsMode) ->
                LocationsSettingsViewModel(
                    context = get(),
                    locationType = LocationType.valueOf(mode.name),
                    repository = get()
                )
            }
        }
    }

    /**
     * Adapts the repository flow by wrapping each downstream collector in an emitter that
     * translates every ForecastLocations value before passing it on.
     */
    private class ForecastLocationsCollector(
        private val source: Flow<ForecastLocations>,
        private val owner: LocationsSettingsViewModel
    ) : Flow<List<ForecastLocation>> {

        override suspend fun collect(collector: FlowCollector<List<ForecastLocation>>) =
            source.collect(ForecastLocationsEmitter(collector, owner))

        private class ForecastLocationsEmitter(
            private val collector: FlowCollector<List<ForecastLocation>>,
            private val owner: LocationsSettingsViewModel
        ) : FlowCollector<ForecastLocations> {

            override suspend fun emit(value: ForecastLocations) {
                // Each postal code string goes through toInt, which throws on non-numeric text. A
                // postal code result is preferred over a mountain, and lookups that yield neither
                // are dropped, so the output can be shorter than the input.
                collector.emit(value.plzs.map {
                    with(owner) { metadataDatabase.getPlzOrMountainForPlz(it.toInt()) }
                }.mapNotNull {
                    it.plz?.let { plz ->
                        ForecastLocation.Plz(plz)
                    } ?: it.mountain?.let { ForecastLocation.Mountain(it) }
                })
            }
        }
    }

    private class WeatherStationsCollector(
        private val source: Flow<List<String>>,
        private val owner: LocationsSettingsViewModel
    ) : Flow<List<WeatherStation>> {

        override suspend fun collect(collector: FlowCollector<List<WeatherStation>>) =
            source.collect(WeatherStationsEmitter(collector, owner))

        private class WeatherStationsEmitter(
            private val collector: FlowCollector<List<WeatherStation>>,
            private val owner: LocationsSettingsViewModel
        ) : FlowCollector<List<String>> {

            // Every station id becomes exactly one WeatherStation, so output and input lengths
            // match. specialName is handed to the name lookup, and the last constructor argument
            // is left empty.
            override suspend fun emit(value: List<String>) =
                collector.emit(value.map {
                    FavoriteWeatherstation(
                        with(owner) {
                            metadataDatabase.getNameForWeatherstation(it, owner.specialName)
                        },
                        it,
                        with(owner) {
                            metadataDatabase.getAltitudeForWeatherstation(it)
                        },
                        ""
                    ).let {
                        WeatherStation(it)
                    }
                })
        }
    }
}
