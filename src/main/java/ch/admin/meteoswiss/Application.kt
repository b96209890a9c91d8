/*
 * Sets up the process at startup. It starts Koin, builds the AppInsights analytics client on a
 * Ktor OkHttp client, launches its migration, lifecycle tracking and pending uploads, and
 * initializes Sentry. It then deletes the "ralmetra" map cache when the stored version number
 * differs from the current one. Next it picks a cache root for CachedFileLoader2 and sizes that
 * cache from free disk space, and it finishes with the downloader user agent, typefaces and night
 * mode. settingsProvider reads the Koin-injected database and preferences lazily, so it only works
 * once onCreate has started Koin.
 */
package ch.admin.meteoswiss

import android.database.sqlite.SQLiteException
import android.os.Build
import android.os.Environment
import android.util.Log
import androidx.appcompat.app.AppCompatDelegate
import ch.admin.meteoswiss.shared.map.MetadataDatabase
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.UserAgent
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.serialization.kotlinx.json.json
import io.sentry.android.core.SentryAndroid
import io.sentry.android.core.AndroidLogger
import java.io.File
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import unnamed.AnimationMetric
import unnamed.AppConfig
import unnamed.AppInsights
import unnamed.LocationsRepository
import unnamed.LocationsSettingsViewModel
import unnamed.AppInsightsScope
import ch.admin.meteoswiss.AppSettingsProvider
import unnamed.AppTypefaces
import unnamed.BlogMetric
import unnamed.HttpCacheUtils
import unnamed.AppInsightsMigrator
import unnamed.CachedFileLoader2
import unnamed.DarkModeMetric
import unnamed.EventBuffer
import unnamed.FavoritesMetric
import unnamed.FontLoader
import unnamed.ForecastMetric
import unnamed.HttpDownloader
import unnamed.InsightsDependencies
import unnamed.InsightsOptions
import unnamed.LaunchMetric
import unnamed.LocationMetric
import unnamed.LogLevel
import unnamed.MapMetric
import unnamed.NotificationMetric
import unnamed.NotificationSettingsCheckerImpl
import unnamed.PlusMetric
import unnamed.PushMetric
import unnamed.RadarMetric
import unnamed.ScreenViewMetric
import unnamed.SentryConfigurator
import unnamed.SessionMetric
import unnamed.SettingsMetric
import unnamed.ShareMetric
import unnamed.StationMetric
import unnamed.UserAgentProvider
import unnamed.UserPreferences
import unnamed.WarningMetric
import unnamed.WidgetMetric

class Application : android.app.Application() {
    private val metadataDatabase by inject<MetadataDatabase>()
    private val preferenceStore by inject<UserPreferences>()
    val settingsProvider = object : AppSettingsProvider() {
        override fun getNameForPlz(plz: Int): String =
            metadataDatabase.getNameForPlz(plz)
        override fun isPlusEnabled(): Boolean =
            preferenceStore.prefs.run { contains("plus_enabled") && getBoolean("plus_enabled", false) }
        // -1 marks an unset year, so a stored -1 and a missing key both give null.
        override fun getPlusYearOfBirth(): Int? =
            preferenceStore.prefs.run { getInt("plus_year_of_birth", -1) }.takeIf { it != -1 }
        override fun areNotificationsEnabled(): Boolean =
            NotificationSettingsCheckerImpl(this@Application).notificationManager.areNotificationsEnabled()
        // getIdentifier returns 0 for an unknown name, and then the input comes back unchanged;
        // for example, a name with no matching string resource returns that name itself.
        override fun localize(string: String): String =
            with(this@Application) { resources.getIdentifier(string, "string", packageName).takeIf { it != 0 }?.let { getString(it) } ?: string }
    }


    override fun onCreate() {
        super.onCreate()

        startKoin { androidContext(this@Application); modules(appModule, LocationsRepository.MODULE, LocationsSettingsViewModel.module) }

        // 15.minutes.inWholeMilliseconds is 900000.
        val config = AppConfig(
            15.minutes.inWholeMilliseconds,
            listOf(
                LaunchMetric, SessionMetric, ScreenViewMetric, LocationMetric, WarningMetric, PushMetric,
                MapMetric, FavoritesMetric, WidgetMetric, ForecastMetric, RadarMetric, AnimationMetric,
                StationMetric, SettingsMetric, PlusMetric, NotificationMetric, BlogMetric, DarkModeMetric,
                ShareMetric
            ),
            InsightsOptions()
        )
        val dependencies = InsightsDependencies(this, config.environment)
        val eventBuffer = EventBuffer()
        val storage = dependencies.storage
        val clock = dependencies.clock
        val osVersion = Build.VERSION.SDK_INT.toString()
        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL
        // For appName "App" and appVersion "1.0" this gives "Android/App-1.0", which the UserAgent
        // plugin sends on every request; ContentNegotiation adds kotlinx JSON handling.
        val userAgent = "Android/" + config.appName + "-" + config.appVersion
        val httpClient = HttpClient(OkHttp) {
            install(UserAgent) { agent = userAgent }
            install(ContentNegotiation) { json() }
        }
        val uploader = dependencies.uploader
        val sessionStore = dependencies.sessionStore
        val preferences = dependencies.preferences
        val logger = dependencies.logger
        // The instance is set before the coroutines below are launched, since they read
        // AppInsights.instance; the three launches are not ordered against each other by this
        // code.
        AppInsights.instance = AppInsights(
            config, storage, eventBuffer, clock, httpClient, uploader, sessionStore, preferences, logger
        )
        val tag = logger.tag
        if (logger.config.minLevel <= LogLevel.Info) {
            logger.log(LogLevel.Info, tag, "Initializing AppInsights lifecycle", null)
        }
        val scope = AppInsightsScope.scope
        scope.launch { AppInsightsMigrator.migratePreferences() }
        scope.launch { AppInsights.instance.startLifecycleTracking() }
        scope.launch { AppInsights.instance.uploadPendingEvents() }

        SentryAndroid.init(this, AndroidLogger(), SentryConfigurator())

        // The native libraries meteoswiss_shared, layeranimation, mapscore and layergps are Kotlin
        // implementations and stand-ins here, so there is nothing to load.


        // Clear the map cache whenever the app version changes.
        val sharedPreferences = getSharedPreferences("ch.admin.meteoswiss.VERSION_PREFERENCES", 0)
        // A missing key reads as 0, so a first install also takes this branch. The new version is
        // stored even when deletion was skipped or failed, so the cleanup runs once per version
        // change; apply() writes it asynchronously.
        if (sharedPreferences.getLong("prev_app_version", 0L) != 3060002L) {
            val mapCacheDir = File(cacheDir, "ralmetra")
            try {
                if (mapCacheDir.canWrite()) {
                    mapCacheDir.deleteRecursively()
                }
            } catch (e: SecurityException) {
                Log.e(HttpCacheUtils::class.java.canonicalName, "Failed to clear the cache directory!", e)
            }
            with(sharedPreferences.edit()) {
                putLong("prev_app_version", 3060002L)
                apply()
            }
        }

        var cacheRoot = externalCacheDir
        // The external cache is used only if it exists, storage is mounted and it is writable;
        // otherwise the internal cacheDir is used.
        if (cacheRoot == null || Environment.MEDIA_MOUNTED != Environment.getExternalStorageState() || !cacheRoot.canWrite()) {
            cacheRoot = cacheDir
        }
        CachedFileLoader2.cacheDir = File(cacheRoot, "ubq")
        val freeSpace: Long? = if (cacheRoot != null) {
            val usableSpace = cacheRoot.usableSpace
            CachedFileLoader2.ensureCacheDir()
            var usedSpace = 0L
            try {
                // Used space is the total size recorded in the cache database; if opening or
                // querying it fails, usedSpace stays 0 and freeSpace equals usableSpace.
                val database = CachedFileLoader2.CacheDatabase.open()
                usedSpace = database.getTotalSize()
                database.close()
            } catch (e: SQLiteException) {
                Log.e("CacheDatabase", "Database Error; assuming corrupted file, deleting cache", e)
                CachedFileLoader2.ensureCacheDir()
                // close every open database before deleting the cache files
                synchronized(CachedFileLoader2.CacheDatabase.instanceLock) {
                    // The loop runs over a copy of openInstances, so it is unaffected if close()
                    // changes that collection, and instanceLock is held while every instance is
                    // closed.
                    for (openDatabase in ArrayList(CachedFileLoader2.CacheDatabase.openInstances)) {
                        openDatabase.close()
                    }
                }
                if (CachedFileLoader2.cacheDir.isDirectory) {
                    // Only direct children of the cache directory are deleted, and File.delete
                    // does not remove a subdirectory that still has contents.
                    for (cachedFile in CachedFileLoader2.cacheDir.listFiles()) {
                        cachedFile.delete()
                    }
                }
            }
            usableSpace - usedSpace
        } else {
            null
        }

        // half of the free space, but at most 64 MiB
        var maxCacheSize = 67108864L
        // With 100 MiB free, half is 50 MiB and becomes the limit; with 200 MiB free, half is 100
        // MiB, above 67108864, so the 64 MiB default stays. A null freeSpace also keeps the
        // default.
        if (freeSpace != null) {
            val halfFreeSpace = freeSpace / 2
            if (halfFreeSpace <= 67108864L) {
                maxCacheSize = halfFreeSpace
            }
        }
        CachedFileLoader2.maxCacheSize = maxCacheSize

        val downloaderUserAgent = UserAgentProvider.create()
        // Agent and client are changed together inside one block synchronized on the ClientHolder
        // class, so code locking that class sees both updates at once.
        synchronized(HttpDownloader.ClientHolder::class.java) {
            HttpDownloader.ClientHolder.userAgent = downloaderUserAgent
            HttpDownloader.ClientHolder.client = null
        }

        AppTypefaces.primary = FontLoader.load(this, 2131296258)
        AppTypefaces.secondary = FontLoader.load(this, 2131296257)

        // The value of the stored dark mode setting is passed straight to AppCompatDelegate as the
        // default night mode.
        AppCompatDelegate.setDefaultNightMode(UserPreferences.getInstance(this).getDarkmodeSetting.value)
    }
}
