/*
 * Keeps the user's settings in a private SharedPreferences file and mirrors most of them in
 * MutableStateFlows, so screens can observe changes while each write is persisted. Every flow is
 * seeded once when the object is built, with lists and maps decoded from JSON by one Moshi
 * instance, and each setter writes the preference and sets the matching flow. Some values come
 * from or go to the homescreen database instead: the default text product language, the default
 * push configuration and whether a flight weather tile exists. Property initializers run in
 * declaration order, so the database must be set before any flow that reads it.
 */
package unnamed

import android.content.Context
import android.content.res.Resources
import android.util.Log
import androidx.core.content.edit
import androidx.core.os.LocaleListCompat
import ch.admin.meteoswiss.shared.general.PushConfigEntry
import ch.admin.meteoswiss.shared.homescreen.HomescreenDatabase
import ch.admin.meteoswiss.shared.homescreen.HomescreenSettingsKeys
import ch.admin.meteoswiss.shared.homescreen.HomescreenTileType
import ch.admin.meteoswiss.storeReview.StoreReviewRound
import ch.admin.meteoswiss.v3.common.storage.model.TextProductsLanguage
import ch.admin.meteoswiss.v3.search.model.ForecastLocation
import ch.admin.meteoswiss.v3.search.model.WeatherStation
import ch.admin.meteoswiss.v3.settings.homescreen.OrderableHomescreenTile
import ch.ubique.libs.kt.moshi.UbiquitousPolymorphicJsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.updateAndGet

@OptIn(ExperimentalStdlibApi::class)
class UserPreferences(context: Context) {
    val prefs = context.getSharedPreferences("ch.admin.meteoswiss.userprefs", Context.MODE_PRIVATE)
    /**
     * Must stay above the flows below, because textProductLanguageFlow, pushConfigState and
     * hiddenHomescreenItemsFlow call the database while they are being initialized.
     */
    private val database: HomescreenDatabase = HomescreenDatabaseHolder.getInstance(context)
    val moshi = Moshi.Builder().add(CommonJsonAdapters.factory).add(UbiquitousPolymorphicJsonAdapter.Factory).add(ExtraJsonAdapters.factory).build()

    /**
     * Not stored in prefs at all: the start value comes from the database, and setTextLanguage
     * writes back to the database.
     */
    private val textProductLanguageFlow = MutableStateFlow(getDefaultTextProductLanguage())
    public val textProductLanguage = textProductLanguageFlow.asStateFlow()

    // stored entries first, then the defaults for warn types that are not stored yet
    val pushConfigState = MutableStateFlow(
        checkNotNull(moshi.adapter<List<PushConfigEntry>>().fromJson(database.defaultPushConfiguration()))
                .let { default ->
                    prefs.getString(KEY_PUSH_CONFIG, null)
                        ?.let { checkNotNull(moshi.adapter<MutableList<PushConfigEntry>>().fromJson(it)) }
                        ?.apply { addAll(default.filter { type -> none { it.warnType == type.warnType } }) }
                        ?: default
                }
    )
    /**
     * Stored entries win over defaults with the same warnType, so stored [A] and defaults [A', B]
     * give [A, B]. If either JSON string decodes to null, checkNotNull throws during construction.
     */
    public val pushConfig = pushConfigState.asStateFlow()

    /**
     * Both dynamic entries default to true when the key was never written.
     */
    private val dynamicForecastLocationsEnabledFlow = MutableStateFlow(prefs.getBoolean(KEY_DYNAMIC_FORECAST_LOCATIONS_ENABLED, true))
    public val dynamicForecastLocationsEnabled = dynamicForecastLocationsEnabledFlow.asStateFlow()

    private val dynamicWeatherStationEnabledFlow = MutableStateFlow(prefs.getBoolean(KEY_DYNAMIC_WEATHER_STATION_ENABLED, true))
    public val dynamicWeatherStationEnabled = dynamicWeatherStationEnabledFlow.asStateFlow()

    /**
     * The "[]" default makes an absent key decode to an empty list; a parse exception is logged
     * and, like a null decode, also ends as an empty list, so construction never fails here.
     */
    val forecastLocationsFlow = MutableStateFlow(
        runCatching<List<ForecastLocation>?> {
            prefs.getString(KEY_STATIC_FORECAST_LOCATIONS, "[]")?.let {
                moshi.adapter<List<ForecastLocation>>().fromJson(it)
            }
        }.recoverCatching {
            Log.e(TAG, "staticForecastLocations", it)
            null
        }.getOrNull() ?: emptyList()
    )
    public val forecastLocations = forecastLocationsFlow.asStateFlow()

    /**
     * Same loading rules as forecastLocationsFlow: absent, unreadable or null JSON all give an
     * empty list.
     */
    val weatherStationsFlow = MutableStateFlow(
        runCatching<List<WeatherStation>?> {
            prefs.getString(KEY_STATIC_WEATHER_STATIONS, "[]")?.let {
                moshi.adapter<List<WeatherStation>>().fromJson(it)
            }
        }.recoverCatching {
            Log.e(TAG, "staticWeatherStations", it)
            null
        }.getOrNull() ?: emptyList()
    )
    public val weatherStations = weatherStationsFlow.asStateFlow()

    @JvmField val homescreenOrderFlow = MutableStateFlow(getOrderedHomescreenTiles())
    public val homescreenOrder = homescreenOrderFlow.asStateFlow()

    /**
     * Three cases: an absent key hides FLUGWETTER unless the database already has that tile type.
     * An empty string means nothing is hidden, which is what saveHiddenHomescreenItems writes for
     * an empty list. It needs its own case, because splitting "" gives one blank name that would
     * hit error(). Otherwise each comma-separated name must match an entry, or construction
     * throws.
     */
    @JvmField val hiddenHomescreenItemsFlow: MutableStateFlow<List<OrderableHomescreenTile>> = MutableStateFlow(
            when (val value = prefs.getString(KEY_HIDDEN_HOMESCREEN_ITEMS, null)) {
                null -> buildList {
                    if (!database.hasTileOfType(HomescreenTileType.FLUGWETTER)) {
                        add(OrderableHomescreenTile.FLUGWETTER)
                    }
                }
                "" -> emptyList()
                else -> value.split(",").map {
                    OrderableHomescreenTile.entries.firstOrNull { item -> item.name == it } ?: error("No match found for '$it' in ${OrderableHomescreenTile::class.simpleName}, no fallback provided")
                }
            }
        )
    public val hiddenHomescreenItems = hiddenHomescreenItemsFlow.asStateFlow()

    /**
     * Recomputed whenever either flow emits and keeps the stored order, e.g. order [A, B, C] with
     * hidden [B] gives [A, C].
     */
    public val visibleHomescreenItems = homescreenOrder.combine(hiddenHomescreenItems) { order, hidden ->
        order.filter { it !in hidden }
    }

    private val locationSearchInteractionsFlow = MutableStateFlow(prefs.getInt(KEY_LOCATION_SEARCH_INTERACTIONS, 0))
    /**
     * Emits true while fewer than 4 interactions are counted (0 to 3), false from 4 on; since it
     * collects a StateFlow it never completes.
     */
    public val showSearchHint = object : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) = locationSearchInteractionsFlow.collect {
            collector.emit(it < 4)
        }
    }

    /**
     * Read once at construction; assigning it changes only this instance, as nothing in this class
     * writes it to prefs.
     */
    public var newHomescreenEnabled: Boolean = prefs.getBoolean(KEY_NEW_HOMESCREEN_ENABLED, false)

    /** Set as soon as the first-run onboarding is shown, so that it is shown once. */
    public val isOnboardingFinished: Boolean get() = prefs.getBoolean(KEY_ONBOARDING_FINISHED, false)

    /**
     * Unlike the flow-backed settings, isOnboardingFinished rereads prefs on every access, so it
     * sees this write at once.
     */
    public fun markOnboardingFinished() {
        prefs.edit { putBoolean(KEY_ONBOARDING_FINISHED, true) }
    }

    private val dismissedAlertswissAlerts =
        MutableStateFlow(prefs.getStringSet(KEY_DISMISSED_ALERTSWISS_ALERTS, null) ?: emptySet())

    private val currentWeatherEnabledFlow = MutableStateFlow(prefs.getBoolean(KEY_CW_ENABLED, true))
    public val currentWeatherEnabled = currentWeatherEnabledFlow.asStateFlow()

    private val locationStackAlwaysExpandedFlow = MutableStateFlow(prefs.getBoolean(KEY_LOCATION_STACK_ALWAYS_EXPANDED, false))
    public val locationStackAlwaysExpanded = locationStackAlwaysExpandedFlow.asStateFlow()

    /**
     * -1 is returned when no setting has been stored.
     */
    private val darkmodeSettingFlow = MutableStateFlow(prefs.getInt(KEY_DARKMODE_SETTING, -1))
    public val getDarkmodeSetting = darkmodeSettingFlow.asStateFlow()

    private val onboardedToPlusFlow = MutableStateFlow(prefs.getBoolean(KEY_ONBOARDED_TO_PLUS, false))
    public val onboardedToPlus = onboardedToPlusFlow.asStateFlow()

    private val plusEnabledFlow = MutableStateFlow(prefs.getBoolean(KEY_PLUS_ENABLED, false))
    public val plusEnabled = plusEnabledFlow.asStateFlow()

    /**
     * Falls back to the id of the first PrecipitationProbabilityBoundaries entry when nothing is
     * stored.
     */
    val precipitationProbabilityThresholdFlow = MutableStateFlow(prefs.getString(KEY_PRECIPITATION_PROBABILITY_THRESHOLD, null) ?: PrecipitationProbabilityBoundaries.entries.first().id)
    public val precipitationProbabilityThreshold = precipitationProbabilityThresholdFlow.asStateFlow()

    /**
     * Stored names come first and every entry not stored is appended in declaration order, e.g.
     * stored "B,A" with entries [A, B, C] gives [B, A, C]. An absent key gives all entries, while
     * an unknown or blank name, including an empty stored string, throws.
     */
    public fun getOrderedHomescreenTiles(): List<OrderableHomescreenTile> = prefs.getString(KEY_HOMESCREEN_ORDER, null)
        ?.split(",")
        ?.map { string ->
            OrderableHomescreenTile.entries.firstOrNull { it.name == string } ?: error("No match found for '$string' in ${OrderableHomescreenTile::class.simpleName}, no fallback provided")
        }
        ?.let { it + (OrderableHomescreenTile.entries - it) }
        ?: OrderableHomescreenTile.entries

    /**
     * Returns null when nothing is stored; an unrecognized stored key maps to Gender.Other.
     */
    public fun getPlusGender(): Gender? = prefs.getString(KEY_PLUS_GENDER, null)?.let { key ->
        Gender.entries.firstOrNull { it.key == key } ?: Gender.Other
    }

    /**
     * Any decode exception or null result yields an empty map; unlike the location lists, failures
     * are not logged.
     */
    public fun getStoreReviewRounds(): Map<String, StoreReviewRound> = runCatching {
        prefs.getString(KEY_STORE_REVIEW_ROUNDS, "{}")?.let {
            moshi.adapter<Map<String, StoreReviewRound>>().fromJson(it)
        }
    }.getOrNull() ?: emptyMap()

    /**
     * Uses the database language if it matches an entry name ignoring case, else the first device
     * locale whose language matches an entry name, else DE; e.g. no database match and locales
     * fr-CH then de-CH give the entry named FR if one exists.
     */
    private fun getDefaultTextProductLanguage(): TextProductsLanguage = database.textProductLanguage()
        .let { dbLanguage ->
            TextProductsLanguage.entries.firstOrNull { it.name.equals(dbLanguage, ignoreCase = true) }
                ?: run {
                    // Resources.getSystem() reads the system configuration, so per-app locale
                    // overrides are not seen here.
                    val deviceLanguages = LocaleListCompat.wrap(Resources.getSystem().configuration.locales)
                    (0 until deviceLanguages.size()).firstNotNullOfOrNull { index ->
                        TextProductsLanguage.entries.firstOrNull { it.name.equals(deviceLanguages[index]?.language, ignoreCase = true) }
                    } ?: TextProductsLanguage.DE
                }
        }

    /**
     * Stores the lowercase name in the database; getDefaultTextProductLanguage compares ignoring
     * case, so the value reads back as the same entry.
     */
    public fun setTextLanguage(language: TextProductsLanguage) {
        database.updateTileSettingValue(
            tileId = 9,
            key = HomescreenSettingsKeys.textLanguageKey(),
            value = language.name.lowercase()
        )
        textProductLanguageFlow.value = language
    }

    /** Adds a weather station to the user's stations (as anonymized favourites are kept), unless it is there. */
    public fun addWeatherStation(station: WeatherStation) {
        val stations = weatherStationsFlow.value
        // Duplicates are checked by id against the stored list, which holds anonymized copies;
        // callers get no signal when nothing is added.
        if (stations.any { it.id == station.id }) return
        val newStations = stations + station.anonymized()
        // Prefs are written before the flow is set, so a collector reacting to the flow sees the
        // stored list already written.
        prefs.edit { putString(KEY_STATIC_WEATHER_STATIONS, moshi.adapter<List<WeatherStation>>().toJson(newStations)) }
        weatherStationsFlow.value = newStations
    }

    /**
     * Also called by removeForecastLocation when the last saved location is removed.
     */
    public fun setDynamicForecastLocationsEnabled(isEnabled: Boolean) {
        prefs.edit { putBoolean(KEY_DYNAMIC_FORECAST_LOCATIONS_ENABLED, isEnabled) }
        dynamicForecastLocationsEnabledFlow.value = isEnabled
    }

    public fun setDynamicWeatherStationEnabled(isEnabled: Boolean) {
        prefs.edit { putBoolean(KEY_DYNAMIC_WEATHER_STATION_ENABLED, isEnabled) }
        dynamicWeatherStationEnabledFlow.value = isEnabled
    }

    public fun showHomescreenTile(tile: OrderableHomescreenTile) {
        // updateAndGet applies the removal atomically even with concurrent updates; remove drops
        // the first occurrence only, and an unhidden tile leaves the list unchanged but it is
        // still saved.
        val items = hiddenHomescreenItemsFlow.updateAndGet { it.toMutableList().apply { remove(tile) } }
        saveHiddenHomescreenItems(items)
    }

    public fun removeForecastLocation(locationId: String) {
        val locations = forecastLocations.value.toMutableList()
        // Works on a copy of the current value; when no id matches, neither the flow nor prefs are
        // touched.
        if (locations.removeIf { it.id == locationId }) {
            // When all saved locations are removed, we turn the dynamic item on again
            if (locations.isEmpty()) {
                setDynamicForecastLocationsEnabled(true)
            }
            // Here the flow is set before prefs are written, the reverse of saveForecastLocations.
            forecastLocationsFlow.value = locations
            prefs.edit {
                putString(KEY_STATIC_FORECAST_LOCATIONS, moshi.adapter<MutableList<ForecastLocation>>().toJson(locations))
            }
        }
    }

    /**
     * Replaces the whole list; unlike removeForecastLocation it does not re-enable the dynamic
     * entry when the list is empty.
     */
    public fun saveForecastLocations(locations: List<ForecastLocation>) {
        prefs.edit { putString(KEY_STATIC_FORECAST_LOCATIONS, moshi.adapter<List<ForecastLocation>>().toJson(locations)) }
        forecastLocationsFlow.value = locations
    }

    public fun saveWeatherStations(stations: List<WeatherStation>) {
        prefs.edit { putString(KEY_STATIC_WEATHER_STATIONS, moshi.adapter<List<WeatherStation>>().toJson(stations)) }
        weatherStationsFlow.value = stations
    }

    public fun setDarkmodeSetting(setting: Int) {
        prefs.edit { putInt(KEY_DARKMODE_SETTING, setting) }
        darkmodeSettingFlow.value = setting
    }

    /**
     * Sets the flow first and then persists; the value only ever becomes true here.
     */
    public fun setOnboardedToPlus() {
        onboardedToPlusFlow.value = true
        prefs.edit { putBoolean(KEY_ONBOARDED_TO_PLUS, true) }
    }

    public fun setPlusEnabled(enabled: Boolean) {
        plusEnabledFlow.value = enabled
        prefs.edit { putBoolean(KEY_PLUS_ENABLED, enabled) }
    }

    /**
     * Only persisted; no flow and no reader for this key exist in this class.
     */
    public fun setFinishedPlusUpdateOnboarding() {
        prefs.edit { putBoolean(KEY_FINISHED_PLUS_UPDATE_ONBOARDING, true) }
    }

    /**
     * Removing the key on null makes getPlusGender return null again.
     */
    public fun setPlusGender(gender: Gender?) {
        prefs.edit {
            if (gender != null) {
                putString(KEY_PLUS_GENDER, gender.key)
            } else {
                remove(KEY_PLUS_GENDER)
            }
        }
    }

    /**
     * Null removes the stored year rather than writing a sentinel value.
     */
    public fun setPlusYearOfBirth(year: Int?) {
        prefs.edit {
            if (year != null) {
                putInt(KEY_PLUS_YEAR_OF_BIRTH, year)
            } else {
                remove(KEY_PLUS_YEAR_OF_BIRTH)
            }
        }
    }

    /**
     * Overwrites the whole map; getStoreReviewRounds reads it back with the same adapter type.
     */
    public fun setStoreReviewRounds(storeReviewRounds: Map<String, StoreReviewRound>) {
        prefs.edit {
            putString(KEY_STORE_REVIEW_ROUNDS, moshi.adapter<Map<String, StoreReviewRound>>().toJson(storeReviewRounds))
        }
    }

    /**
     * Only persists; callers must set hiddenHomescreenItemsFlow themselves, as showHomescreenTile
     * does first. An empty list is stored as "", which the constructor reads as nothing hidden.
     */
    public fun saveHiddenHomescreenItems(items: List<OrderableHomescreenTile>) {
        prefs.edit { putString(KEY_HIDDEN_HOMESCREEN_ITEMS, items.joinToString(",", transform = OrderableHomescreenTile::name)) }
    }

    /**
     * The constructor reference is handed to SingletonHolder as the factory for the shared
     * instance.
     */
    public companion object : SingletonHolder<UserPreferences, Context>(::UserPreferences) {
        private val TAG = UserPreferences::class.java.simpleName

        /**
         * These strings are the stored key names, so changing one makes previously saved values
         * unreadable.
         */
        private const val KEY_PUSH_CONFIG = "warnings_push_config"
        private const val KEY_DYNAMIC_FORECAST_LOCATIONS_ENABLED = "dynamic_forecast_locations_enabled"
        private const val KEY_DYNAMIC_WEATHER_STATION_ENABLED = "dynamic_weather_station_enabled"
        private const val KEY_STATIC_FORECAST_LOCATIONS = "static_forecast_locations"
        private const val KEY_STATIC_WEATHER_STATIONS = "static_weather_stations"
        private const val KEY_HIDDEN_HOMESCREEN_ITEMS = "hidden_homescreen_items"
        private const val KEY_HOMESCREEN_ORDER = "homescreen_order"
        private const val KEY_LOCATION_SEARCH_INTERACTIONS = "location_search_interactions"
        private const val KEY_NEW_HOMESCREEN_ENABLED = "new_homescreen_enabled"
        private const val KEY_ONBOARDING_FINISHED = "onboarding_finished"
        private const val KEY_DISMISSED_ALERTSWISS_ALERTS = "dismissed_alertswiss_alerts"
        private const val KEY_CW_ENABLED = "current_weather_enabled"
        private const val KEY_LOCATION_STACK_ALWAYS_EXPANDED = "location_stack_always_expanded"
        private const val KEY_DARKMODE_SETTING = "darkmode_setting"
        private const val KEY_ONBOARDED_TO_PLUS = "onboarded_to_plus"
        private const val KEY_PLUS_ENABLED = "plus_enabled"
        private const val KEY_PRECIPITATION_PROBABILITY_THRESHOLD = "precipitation_probability_threshold_id"
        private const val KEY_PLUS_GENDER = "plus_gender"
        private const val KEY_PLUS_YEAR_OF_BIRTH = "plus_year_of_birth"
        private const val KEY_STORE_REVIEW_ROUNDS = "store_review_rounds"
        private const val KEY_FINISHED_PLUS_UPDATE_ONBOARDING = "finished_plus_update_onboarding"
    }
}
