package ch.admin.meteoswiss

import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import ch.admin.meteoswiss.databinding.V3FragmentTextReportGeneralBinding
import java.io.File
import unnamed.TextReportGeneralFragment
import java.nio.file.Files
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The weather report's general situation: the screen loads the report and its chart from the
 * backend stand-in and shows both, the report with the app's fonts in place of its placeholders.
 * (Hosted in a plain activity: its tab host waits, with v3.MainActivity, for ScheduledLoaderFragment.)
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class WeatherReportGeneralTest {
    @Test
    fun generalSituationShowsReportAndChartFromBackend() {
        val data = Files.createTempDirectory("report").toFile()
        File(javaClass.getResource("/backend")!!.toURI()).copyRecursively(data)
        AppHost.startBackend(data)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = TextReportGeneralFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        val binding = fragment.binding as V3FragmentTextReportGeneralBinding
        val end = System.currentTimeMillis() + 20_000
        while (binding.textWebView.visibility != View.VISIBLE && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }

        assertEquals(View.VISIBLE, binding.textWebView.visibility)
        val text = shadowOf(binding.textWebView).lastLoadDataWithBaseURL
        assertTrue(text.data.contains("A high over the Alps brings dry and sunny weather."))
        assertTrue(text.data.contains("fonts/NotoSans-Bold.ttf") && !text.data.contains("[FONT-BOLD]"))
        assertTrue(shadowOf(binding.svgWebView).lastLoadDataWithBaseURL.data.startsWith("<svg"))
    }
}
