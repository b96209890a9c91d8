/*
 * Checks that a started app asks for the configured link survey and then posts the survey's event.
 * startBackend runs once for the class: it writes the analytics config into a temporary data
 * directory and keeps the returned backend in a shared field. The test turns plus on, reports a
 * validated network, runs the startup provider and launches the main activity. It then waits for
 * the first non-null request from the SurveyController held in the Koin global context. After
 * pausing and stopping the activity, it polls the backend's stored event bodies until one carries
 * a survey stage.
 */
package ch.admin.meteoswiss

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.startup.InitializationProvider
import backend.WeatherBackendStub
import ch.admin.meteoswiss.v3.MainActivity
import java.io.File
import java.nio.file.Files
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import unnamed.SurveyController
import unnamed.SurveyRequest

/**
 * The survey trigger: a link survey that the stand-in's analytics configuration defines is
 * requested for a plus user once the app has started (as the home's plus-survey item asks for it),
 * and its request reaches the stand-in's analytics with the survey's id and language.
 */
@RunWith(RobolectricTestRunner::class)
class SurveyTriggerTest {
    @Test
    fun linkSurveyOfTheConfigurationIsRequestedAndTracked() {
        val app = RuntimeEnvironment.getApplication()
        // commit() writes synchronously, so the flag is stored before the startup provider and the
        // activity below read preferences.
        app.getSharedPreferences("ch.admin.meteoswiss.userprefs", 0).edit().putBoolean("plus_enabled", true).commit()
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        // Robolectric's shadow builds a NetworkCapabilities object that reports a validated
        // connection; it is then bound to the active network so connectivity checks see the device
        // online.
        val online = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) }
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, online)
        // Sets the process name to the package name, so code that compares the two treats this
        // process as the main one.
        app.applicationInfo.processName = app.packageName
        // Runs the androidx startup provider under the app's authority, so its registered
        // initializers run before the activity is built.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "ch.admin.meteoswiss.androidx-startup")
        val controller = Robolectric.buildActivity(MainActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup()

        // Collects on Dispatchers.Default so the wait does not block the main looper, which the
        // loop below advances by hand; filterNotNull skips an empty (null) value and first()
        // returns the first real request.
        val requested = GlobalScope.async(Dispatchers.Default) {
            GlobalContext.get().get<SurveyController>().surveyIsRequested.filterNotNull().first()
        }
        // One deadline, 20 seconds from now; the event wait below reuses it and adds another 20
        // seconds.
        val end = System.currentTimeMillis() + 20_000
        while (!requested.isCompleted && System.currentTimeMillis() < end) {
            // idleFor moves the paused main looper's clock forward 100 ms and runs what is due;
            // the short sleep lets background threads progress between rounds.
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
            Thread.sleep(50)
        }
        // getCompleted() throws if the request has not arrived by the deadline, and the cast fails
        // if it is not a link survey.
        val link = requested.getCompleted() as SurveyRequest.Link
        assertEquals("https://survey.example/heat", link.survey.linkUrl)

        controller.pause().stop()
        // The backend keeps each received event post as a file ending in ".body" in this
        // directory.
        val events = File(backend.dataDir, "received/v1/event")
        // Reads while holding the backend's lock; listFiles gives null when the directory does not
        // exist yet, and orEmpty turns that into no bodies.
        fun bodies() = synchronized(backend) { events.listFiles { f -> f.name.endsWith(".body") }.orEmpty().map { it.readText() } }
        while (bodies().none { it.contains("surveyStage") } && System.currentTimeMillis() < end + 20_000) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
            Thread.sleep(50)
        }
        val sent = bodies().filter { it.contains("surveyStage") }
        // The message lists every body, so a failure shows what arrived; id, stage and language
        // must all appear in the same body.
        assertTrue(bodies().toString(), sent.any { it.contains("\"surveyID\":\"heat2026\"") && it.contains("SURVEY_REQUESTED") && it.contains("\"languageCode\":\"en\"") })
    }

    companion object {
        /**
         * Shared by the class: set in startBackend, read for its data directory and stopped in
         * stopBackend.
         */
        private lateinit var backend: WeatherBackendStub

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            val data = Files.createTempDirectory("survey").toFile()
            File(data, "v1").mkdirs()
            // The analytics configuration with one link survey for everyone (probability 1).
            val surveys = """[{"id":"heat2026","en":{"title":"Heat","text":"How do you cope with the heat?","linkUrl":"https://survey.example/heat"},"endDate":4102444800000,"probability":1.0}]"""
            // The survey array is embedded as a JSON string value, so each double quote is escaped
            // first: {"id" becomes {\"id\".
            File(data, "v1/config").writeText(
                """{"enabled":true,"featureConfigs":{"linkSurveys":{"values":{"surveys":"${surveys.replace("\"", "\\\"")}","linkSurveyAgainAfterDays":30}}}}"""
            )
            // Companion file holding the Content-Type header that is sent with the config
            // response.
            File(data, "v1/config.headers").writeText("Content-Type: application/json\n")
            backend = AppHost.startBackend(data)
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() = backend.stop()
    }
}
