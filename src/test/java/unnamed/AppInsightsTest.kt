/*
 * Before each test, starts a backend stub on a temporary folder, publishes its address through a
 * system property and installs a process-wide AppInsights instance built from the app's
 * configuration. The first test tracks an event and checks that the stored event reaches the stub
 * in one request. The second checks that the session marker survives a 14 minute background gap
 * but not a 16 minute one. The third stores events of both storage types and runs the uploader
 * twice, first with the feedback upload failing and then succeeding. Requests are inspected by
 * reading the files found under the received folder for each path.
 */
package unnamed

import android.app.Application
import app.cash.sqldelight.async.coroutines.awaitAsList
import backend.WeatherBackendStub
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.serialization.kotlinx.json.json
import java.io.File
import java.nio.file.Files
import kotlin.time.Duration.Companion.days
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.Job
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppInsightsTest {
    /**
     * The temporary folder the stub serves from and under which received requests are read back.
     */
    private lateinit var data: File
    private lateinit var server: WeatherBackendStub

    @Before
    fun setUp() {
        data = Files.createTempDirectory("insights").toFile()
        // url() reports the address the started stub actually answers on, which is then published
        // for the app.
        server = WeatherBackendStub(data, 0).start()
        // Set before AppInsights is built and cleared in tearDown, so later tests in the same JVM
        // do not see it.
        System.setProperty(BackendUrls.PROPERTY, server.url())
        // Built as Application.onCreate builds it.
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
        // Storage, clock, uploader, session store, preferences and logger all come from this one
        // dependency holder, built with the config's environment.
        val dependencies = InsightsDependencies(RuntimeEnvironment.getApplication(), config.environment)
        val httpClient = HttpClient(OkHttp) { install(ContentNegotiation) { json() } }
        // The tests reach everything through this shared instance, so it is replaced before every
        // test.
        AppInsights.instance = AppInsights(
            config, dependencies.storage, EventBuffer(), dependencies.clock, httpClient, dependencies.uploader,
            dependencies.sessionStore, dependencies.preferences, dependencies.logger
        )
    }

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty(BackendUrls.PROPERTY)
    }

    /**
     * A missing folder yields an empty list. Sorting by file name gives a fixed order, and the
     * last test reads index 1 as the request of its second upload run.
     */
    private fun received(path: String): List<String> =
        File(data, "received$path").listFiles().orEmpty().sortedBy { it.name }.map { it.readText() }

    /**
     * Events whose sent-to-remote flag is not yet set, as the DAO selects them.
     */
    private suspend fun unsent() = AppInsights.instance.storage.dao.selectNotSentToRemote().awaitAsList()

    /**
     * Builds a PENDING event with id 0, the given time and storage type, a tag equal to its name
     * and a count of 1.
     */
    private fun event(name: String, timestamp: Long, storageType: StorageTypeEnum) = AppInsightsEvent(
        0, name, timestamp, 0, mapOf("tag" to name), emptyMap(), mapOf("count" to 1), emptyMap(), emptyMap(),
        EventState.PENDING, storageType,
    )

    @Test
    fun trackedEventIsStoredAndUploaded() = runBlocking {
        // Jobs an earlier test's Application left in the process-wide scope are not waited for.
        val earlier = AppInsightsScope.scope.coroutineContext[Job]!!.children.toSet()
        // Entering the foreground and tracking the event launch work as children of the shared
        // scope's Job. Joining only the children added since the snapshot waits for both to finish
        // before the upload runs.
        AppLifecycleTracker.onEnterForeground()
        TrackingCategory.CROWDSOURCING.trackEvent(TrackingAction.REPORT_UPLOADED, mapOf("hasPhoto" to "true"))
        (AppInsightsScope.scope.coroutineContext[Job]!!.children.toSet() - earlier).joinAll()

        AppInsights.instance.uploadPendingEvents()

        // single() fails unless exactly one request reached the event path.
        val upload = received("/v1/event").single()
        assertTrue(upload, upload.contains("\"iKey\":\"weatherapp\""))
        assertTrue(upload, upload.contains("\"name\":\"crowdsourcing\""))
        assertTrue(upload, upload.contains("\"action\":\"reportUploaded\""))
        assertTrue(upload, upload.contains("\"hasPhoto\":\"true\""))
        // A dailyUser event travels in that same single request.
        assertTrue(upload, upload.contains("\"name\":\"dailyUser\""))
        // After a successful upload no stored event remains unsent.
        assertTrue(unsent().isEmpty())
    }

    @Test
    fun sessionRollsOverOnlyAfterFifteenMinutesInBackground() = runBlocking {
        val store = AppInsights.instance.sessionRepository
        val now = store.now()
        // A background time 14 minutes ago is inside the 15 minute limit the config was built
        // with.
        store.updateLastBackgroundTime(now - 14.minutes.inWholeMilliseconds)
        // Resolving NO_CACHE registers its headers. Whether they are still registered after
        // SessionChecker runs shows whether the session rolled over.
        CacheControl.NO_CACHE.resolve()
        SessionChecker.runAll()
        assertTrue(CacheRegistry.isRegistered(CacheControl.NO_CACHE.headers))

        // At 16 minutes the limit is passed, so the checks clear the registration.
        store.updateLastBackgroundTime(now - 16.minutes.inWholeMilliseconds)
        SessionChecker.runAll()
        assertFalse(CacheRegistry.isRegistered(CacheControl.NO_CACHE.headers))
    }

    @Test
    fun uploadsOnlyEventsInsideRetentionAndMarksThemSentOnlyWhenEveryUploadSucceeds() = runBlocking {
        val dao = AppInsights.instance.storage.dao
        val now = AppInsights.instance.clock.now().toEpochMilliseconds()
        // One recent event, one 31 days old and one recent feedback event, all pending.
        dao.insert(event("recent", now, StorageTypeEnum.TIMESERIES))
        dao.insert(event("old", now - 31.days.inWholeMilliseconds, StorageTypeEnum.TIMESERIES))
        dao.insert(event("rating", now, StorageTypeEnum.FEEDBACK))
        // The feedback store fails: its request folder is taken by a file.
        File(data, "received/v1").mkdirs()
        File(data, "received/v1/feedback").writeText("")

        // In the first run the event upload succeeds and sends one request, but the feedback
        // upload fails. All three events therefore stay unsent, including the one already sent.
        AppInsights.instance.eventUploader.value.uploadEvents()

        assertEquals(1, received("/v1/event").size)
        assertEquals(3, unsent().size)

        // Removing the file lets the feedback request succeed in the second run.
        File(data, "received/v1/feedback").delete()
        AppInsights.instance.eventUploader.value.uploadEvents()

        val uploads = received("/v1/event")
        // The second event request includes the recent event but leaves out the 31 day old one.
        assertTrue(uploads[1], uploads[1].contains("\"name\":\"recent\"") && !uploads[1].contains("\"name\":\"old\""))
        assertEquals(1, received("/v1/feedback").size)
        // Once every upload succeeded, the recent and feedback events are marked sent. The old
        // event was never uploaded, so it stays pending.
        assertEquals(listOf("old"), unsent().map { it.measurement })
    }
}
