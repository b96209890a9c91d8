/*
 * Builds the objects the insights SDK runs on from one Application and its options: a tagged
 * logger, the system clock, an SQLite event store and a preferences DataStore whose file names
 * come from the options, plus preferences and an upload scheduler.
 */
package unnamed

import android.app.Application
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.preferencesDataStoreFile
import app.cash.sqldelight.driver.android.AndroidSqliteDriver
import kotlinx.datetime.Clock

/**
 * The parts AppInsights is built from, on the app's private storage named by [environment].
 */
class InsightsDependencies(context: Application, environment: InsightsOptions) {
    val logger = UploadLogger("AppInsights")
    val clock: Clock = Clock.System
    val storage = EventDatabaseHolder(AndroidSqliteDriver(EventDatabaseHolder.Schema, context, environment.databaseName))
    /**
     * Must stay after logger, since properties initialize top to bottom and this store takes the
     * logger.
     */
    val sessionStore = BackendConfigStore(
        PreferenceDataStoreFactory.create { context.preferencesDataStoreFile(environment.dataStoreName) }, logger
    )
    val preferences = AppInsightsPreferences(context)
    val uploader = UploadScheduler(context)
}
