/*
 * Boots the app as a real start would: online network capabilities, the androidx startup
 * initializers, then MainActivity from the launcher intent. It then calls
 * ReviewRequestClickListener directly on the HomeFragment's view. The test checks that no activity
 * is started, and that an event containing storeReview with triggerStatus denied reaches the
 * WeatherBackendStub. After the click, the activity is paused and stopped, and the received event
 * bodies are polled.
 */
package ch.admin.meteoswiss

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.startup.InitializationProvider
import backend.WeatherBackendStub
import ch.admin.meteoswiss.v3.MainActivity
import ch.admin.meteoswiss.v3.home.HomeFragment
import java.io.File
import java.nio.file.Files
import java.util.concurrent.TimeUnit
import org.junit.AfterClass
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import unnamed.ReviewRequestClickListener

/**
 * The store review that the home screen asks for (ReviewRequestClickListener, its review click, which
 * HomeFragment does not wire yet): with no store on this host, Play's review request ends unserved,
 * no review screen opens, and the ended request reaches the usage analytics of the backend stand-in
 * as the store-review trigger denied.
 */
@RunWith(RobolectricTestRunner::class)
class StoreReviewTest {
    @Test
    fun reviewRequestEndsAsPlayEndsItAndReachesTheAnalytics() {
        val app = RuntimeEnvironment.getApplication()
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        // The capabilities carry NET_CAPABILITY_VALIDATED and are set on the active network, so a
        // connectivity check sees a validated connection.
        val online = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) }
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, online)
        // A processName equal to the package name makes this process count as the app's main
        // process.
        app.applicationInfo.processName = app.packageName
        // Runs the androidx.startup initializers registered under this authority before the
        // activity starts.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "ch.admin.meteoswiss.androidx-startup")
        // The launcher intent starts the app, whose home screen holds the review click.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val controller = Robolectric.buildActivity(MainActivity::class.java, launch).setup()
        val activity: FragmentActivity = controller.get()
        shadowOf(Looper.getMainLooper()).idle()
        // single() requires exactly one HomeFragment among the activity's fragments.
        val home = activity.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()

        ReviewRequestClickListener(home).onClick(home.requireView())
        shadowOf(Looper.getMainLooper()).idle()
        // nextStartedActivity is null when no activity was launched after the click.
        assertNull("no review screen without a store", shadowOf(app).nextStartedActivity)

        // The activity is moved to the background before the uploaded event is polled.
        controller.pause().stop()
        val events = File(backend.dataDir, "received/v1/event")
        val end = System.currentTimeMillis() + 20_000
        // Read under the backend's lock, which the stub holds while writing a body, so
        // half-written bodies are not read. listFiles returns null before the directory exists;
        // orEmpty turns that into no bodies.
        fun bodies() = synchronized(backend) { events.listFiles { f -> f.name.endsWith(".body") }.orEmpty().map { it.readText() } }
        while (bodies().none { it.contains("storeReview") } && System.currentTimeMillis() < end) {
            // idleFor advances the looper clock by 100 ms, so delayed tasks also run.
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
            Thread.sleep(50)
        }
        val sent = bodies().filter { it.contains("storeReview") }
        // On failure, the message lists every received body.
        assertTrue(bodies().toString(), sent.any { it.contains("\"triggerStatus\":\"denied\"") })
    }

    companion object {
        private lateinit var backend: WeatherBackendStub

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            // Started once for the class on a fresh temp directory; lateinit fails loudly if a
            // test runs without it.
            backend = AppHost.startBackend(Files.createTempDirectory("review").toFile())
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() = backend.stop()
    }
}
