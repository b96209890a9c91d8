package ch.admin.meteoswiss

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.startup.InitializationProvider
import backend.WeatherBackendStub
import java.io.File
import java.nio.file.Files
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.android.controller.ActivityController
import unnamed.FeedbackFragment
import unnamed.FeedbackSuccessFragment
import unnamed.SettingsFragment

/**
 * The feedback form: opened from the settings, a message sent there shows the thanks and reaches
 * the feedback store of the usage analytics (backend stand-in) once the app goes to the background;
 * closing the thanks goes back to the settings.
 */
@RunWith(RobolectricTestRunner::class)
class FeedbackTest {
    private var host: ActivityController<AppCompatActivity>? = null

    /** AppCompat keeps live activities in a static list; a later night mode change would recreate this one. */
    @After
    fun endActivity() {
        host?.destroy()
    }

    @Test
    fun sentFeedbackShowsThanksAndReachesTheFeedbackStore() {
        // The device is online (the upload work waits for a validated network).
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        val online = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) }
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, online)
        // Android names the app's process in its ApplicationInfo; Robolectric leaves it null once the
        // manifest's <application> holds meta-data, and WorkManager then runs no work (a "secondary process").
        RuntimeEnvironment.getApplication().applicationInfo.processName = RuntimeEnvironment.getApplication().packageName
        // What Android starts with the process (Robolectric doesn't): the manifest's startup provider,
        // which starts the process lifecycle (AppInsights' foreground and background) and WorkManager.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "ch.admin.meteoswiss.androidx-startup")
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).also { host = it }
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        val manager = activity.supportFragmentManager
        val settings = SettingsFragment()
        manager.beginTransaction().add(android.R.id.content, settings).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        settings.binding.thirdRow.performClick()
        manager.executePendingTransactions()
        val form = manager.findFragmentByTag(FeedbackFragment.TAG) as FeedbackFragment
        assertFalse(form.binding.sendButton.isEnabled)
        form.binding.messageInput.setText("The radar could show hail")
        assertTrue(form.binding.sendButton.isEnabled)
        form.binding.sendButton.performClick()
        manager.executePendingTransactions()
        val success = manager.fragments.filterIsInstance<FeedbackSuccessFragment>().single()
        assertTrue(success.requireView().isShown)
        // Its button closes the form: back to the settings.
        success.binding.button.performClick()
        manager.executePendingTransactions()
        assertTrue(manager.fragments.single() === settings && settings.requireView().isShown)

        // Leaving the app hands the upload to the background work.
        controller.pause().stop()
        val stored = File(backend.dataDir, "received/v1/feedback/1.body")
        val end = System.currentTimeMillis() + 20_000
        while (!stored.exists() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
            Thread.sleep(50)
        }
        val body = synchronized(backend) { stored.readText() }
        assertTrue(body, body.contains("\"feedback\":\"The radar could show hail\""))
    }

    companion object {
        private lateinit var backend: WeatherBackendStub

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            backend = AppHost.startBackend(Files.createTempDirectory("feedback").toFile())
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() = backend.stop()
    }
}
