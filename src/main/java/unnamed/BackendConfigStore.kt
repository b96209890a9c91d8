package unnamed

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

/**
 * Reads values kept in a preferences DataStore.
 */
class BackendConfigStore(
    private val dataStore: DataStore<Preferences>,
    private val logger: UploadLogger
) {

    /**
     * prettyPrint only changes encoding. Decoding accepts any formatting.
     */
    private val json = Json { prettyPrint = true }

    /**
     * Reads the stored JSON once. A missing key or an undecodable value yields a default
     * BackendConfigurationDto, and a decode failure is logged together with the raw string.
     */
    suspend fun loadBackendConfiguration(): BackendConfigurationDto =
        dataStore.data.map { it[KEY_BACKEND_CONFIGURATION] }.first()
            ?.let { remote -> runCatching { json.decodeFromString<BackendConfigurationDto>(remote) }
                .onFailure { logger.w(it) { "Failed to decode backend configuration from DataStore:\n$remote\nreturning default" } }
                .getOrNull()
            } ?: BackendConfigurationDto()

    /**
     * Returns a single snapshot, while preferencesFlow keeps emitting later changes.
     */
    suspend fun readPreferences(): Preferences =
        dataStore.preferencesFlow().first()

    fun preferencesFlow(): Flow<Preferences> = dataStore.preferencesFlow()

    private fun DataStore<Preferences>.preferencesFlow(): Flow<Preferences> = dataStore.data

    /**
     * Key names are the persisted identifiers. Renaming one leaves values stored under the old
     * name unread.
     */
    private val KEY_LAST_APP_STOP = longPreferencesKey("KEY_LAST_APP_STOP")
    private val KEY_LAST_APP_START = longPreferencesKey("KEY_LAST_APP_START")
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
}
