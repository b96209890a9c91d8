/*
 * Keeps app usage state in a Preferences DataStore: the last start and stop times, an open
 * counter, a running foreground duration, a backend configuration stored as JSON, and string sets
 * grouped by period. The suspend getters read the first snapshot of dataStore.data and return zero
 * or a default DTO when a key is missing. Each setter runs its own edit transaction. The set
 * helpers never write by themselves. They change a MutablePreferences the caller passes in, so
 * several of them can be applied in one caller-owned dataStore.edit and committed together.
 */
package unnamed

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

class BackendConfigStore(
    val dataStore: DataStore<Preferences>,
    private val logger: UploadLogger
) {

    /**
     * prettyPrint only shapes the JSON written by updateBackendConfiguration. Decoding uses this
     * same default configuration, so a stored string with keys the DTO lacks fails to decode and
     * falls back to the default.
     */
    private val json = Json { prettyPrint = true }

    /**
     * If the key is missing, the default DTO is returned without logging. A string that fails to
     * decode is logged together with its raw text and also yields the default, so decode errors
     * never reach the caller.
     */
    suspend fun loadBackendConfiguration(): BackendConfigurationDto =
        dataStore.data.map { it[KEY_BACKEND_CONFIGURATION] }.first()
            ?.let { remote -> runCatching { json.decodeFromString<BackendConfigurationDto>(remote) }
                .onFailure { logger.w(it) { "Failed to decode backend configuration from DataStore:\n$remote\nreturning default" } }
                .getOrNull()
            } ?: BackendConfigurationDto()

    suspend fun readPreferences(): Preferences =
        dataStore.preferencesFlow().first()

    fun preferencesFlow(): Flow<Preferences> = dataStore.preferencesFlow()

    /**
     * The receiver is ignored and the class's own dataStore.data is returned. Every call site
     * passes that same instance, so both public accessors read one flow.
     */
    private fun DataStore<Preferences>.preferencesFlow(): Flow<Preferences> = dataStore.data

    /**
     * These two keys are public, unlike the others, so code outside the class can read them from a
     * Preferences snapshot.
     */
    val KEY_LAST_APP_STOP = longPreferencesKey("KEY_LAST_APP_STOP")
    val KEY_LAST_APP_START = longPreferencesKey("KEY_LAST_APP_START")
    private val KEY_APP_OPEN_COUNT = intPreferencesKey("KEY_APP_OPEN_COUNT")
    private val KEY_FOREGROUND_DURATION = longPreferencesKey("KEY_FOREGROUND_DURATION")
    private val KEY_BACKEND_CONFIGURATION = stringPreferencesKey("KEY_BACKEND_CONFIGURATION")

    private val KEY_SESSION_KEYS = stringSetPreferencesKey("KEY_SESSION_KEYS")
    private val KEY_DAILY_KEYS = stringSetPreferencesKey("KEY_DAILY_KEYS")
    private val KEY_WEEKLY_KEYS = stringSetPreferencesKey("KEY_WEEKLY_KEYS")
    private val KEY_MONTHLY_KEYS = stringSetPreferencesKey("KEY_MONTHLY_KEYS")
    private val KEY_QUARTERLY_KEYS = stringSetPreferencesKey("KEY_QUARTERLY_KEYS")
    private val KEY_YEARLY_KEYS = stringSetPreferencesKey("KEY_YEARLY_KEYS")
    private val KEY_FOREVER_KEYS = stringSetPreferencesKey("KEY_FOREVER_KEYS")

    fun now(): Long = AppInsights.instance.clock.now().toEpochMilliseconds()

    /**
     * Each call builds a new LastAppStopFlow over the data flow and this store.
     */
    fun lastAppStop(): Flow<Long> = LastAppStopFlow(dataStore.data, this)

    suspend fun updateLastBackgroundTime(time: Long) {
        dataStore.edit { it[KEY_LAST_APP_STOP] = time }
    }

    /** Records when the app came to the foreground. */
    suspend fun updateTimeActiveInBg(time: Long) {
        dataStore.edit { it[KEY_LAST_APP_START] = time }
    }

    /**
     * Returns 0L when no start time has ever been stored.
     */
    suspend fun readLastForegroundTime(): Long = dataStore.data.first()[KEY_LAST_APP_START] ?: 0L

    /** Adds a foreground session's length to the stored foreground duration. */
    suspend fun updateLastSessionDuration(duration: Long) {
        // The read and the add happen inside one edit, so two concurrent additions are both kept.
        // A missing key counts as zero, for example 5000 stored plus 1200 gives 6200.
        dataStore.edit { it[KEY_FOREGROUND_DURATION] = (it[KEY_FOREGROUND_DURATION] ?: 0L) + duration }
    }

    suspend fun updateBackendConfiguration(configuration: BackendConfigurationDto) {
        // Replaces the whole stored JSON with a fresh encoding of the given DTO.
        dataStore.edit { it[KEY_BACKEND_CONFIGURATION] = json.encodeToString(BackendConfigurationDto.Companion.serializer(), configuration) }
    }

    suspend fun getAppOpenCount(): Int = dataStore.data.first()[KEY_APP_OPEN_COUNT] ?: 0

    suspend fun getForegroundDuration(): Long = dataStore.data.first()[KEY_FOREGROUND_DURATION] ?: 0L

    suspend fun updateAppOpenCounter(count: Int) {
        dataStore.edit { it[KEY_APP_OPEN_COUNT] = count }
    }

    /**
     * Overwrites the total, whereas updateLastSessionDuration adds to it.
     */
    suspend fun setForegroundDuration(duration: Long) {
        dataStore.edit { it[KEY_FOREGROUND_DURATION] = duration }
    }

    /**
     * A missing set is treated as empty, so this returns false.
     */
    fun hasSessionKey(preferences: Preferences, key: String): Boolean = preferences[KEY_SESSION_KEYS].orEmpty().contains(key)

    fun addSessionKey(preferences: MutablePreferences, key: String) = addKey(preferences, KEY_SESSION_KEYS, key)
    fun addDailyKey(preferences: MutablePreferences, key: String) = addKey(preferences, KEY_DAILY_KEYS, key)
    fun addWeeklyKey(preferences: MutablePreferences, key: String) = addKey(preferences, KEY_WEEKLY_KEYS, key)
    fun addMonthlyKey(preferences: MutablePreferences, key: String) = addKey(preferences, KEY_MONTHLY_KEYS, key)
    fun addQuarterlyKey(preferences: MutablePreferences, key: String) = addKey(preferences, KEY_QUARTERLY_KEYS, key)
    fun addYearlyKey(preferences: MutablePreferences, key: String) = addKey(preferences, KEY_YEARLY_KEYS, key)
    fun addFirstLaunchKey(preferences: MutablePreferences, key: String) = addKey(preferences, KEY_FOREVER_KEYS, key)

    /**
     * Builds a new set with the key added. Adding a value already present leaves the set
     * unchanged: {"a"} + "a" stays {"a"}, while {"a"} + "b" gives {"a","b"}. The change is saved
     * only when the surrounding edit commits.
     */
    private fun addKey(preferences: MutablePreferences, setKey: Preferences.Key<Set<String>>, key: String) {
        preferences[setKey] = preferences[setKey].orEmpty() + key
    }

    /**
     * Removes the whole set entry, so hasSessionKey then returns false for every key.
     */
    fun clearSessionKeys(preferences: MutablePreferences) = preferences.remove(KEY_SESSION_KEYS)
    fun clearDailyKeys(preferences: MutablePreferences) = preferences.remove(KEY_DAILY_KEYS)
    fun clearWeeklyKeys(preferences: MutablePreferences) = preferences.remove(KEY_WEEKLY_KEYS)
    fun clearMonthlyKeys(preferences: MutablePreferences) = preferences.remove(KEY_MONTHLY_KEYS)
    fun clearQuarterlyKeys(preferences: MutablePreferences) = preferences.remove(KEY_QUARTERLY_KEYS)
    fun clearYearlyKeys(preferences: MutablePreferences) = preferences.remove(KEY_YEARLY_KEYS)
}
