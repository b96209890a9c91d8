package ch.admin.meteoswiss

import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.allViews
import java.io.File
import java.nio.file.Files
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import unnamed.AnimationHelper
import unnamed.ErrorViewHelper
import unnamed.UserPreferences
import unnamed.WeatherstationFragment

/**
 * The weather station screen: it loads the station's current measurements and its series from the
 * backend stand-in and shows its name, its panorama, its current temperature and the temperature
 * graph; its favourite action saves the station; a failed load of the series is shown with a
 * retry that loads it again.
 */
@RunWith(RobolectricTestRunner::class)
class WeatherStationTest {
    private lateinit var data: File
    private var controller: ActivityController<AppCompatActivity>? = null

    /** AppCompat keeps live activities in a static list (night mode changes recreate them): end it. */
    @After
    fun close() {
        controller?.pause()?.stop()?.destroy()
    }

    /** Opens the station screen of [stationId] over the backend stand-in's test data. */
    private fun open(stationId: String): WeatherstationFragment {
        data = Files.createTempDirectory("station").toFile()
        File(javaClass.getResource("/backend")!!.toURI()).copyRecursively(data)
        AppHost.startBackend(data)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().also { controller = it }.get()
        val screen = WeatherstationFragment.newInstance(stationId, 1, null)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        return screen
    }

    private fun settle(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }

    @Test
    fun stationScreenShowsMeasurementsFromTheBackend() {
        val screen = open("BER")

        val temperature = screen.requireView().findViewById<TextView>(R.id.weather_value_temperature)
        val panorama = screen.requireView().findViewById<ImageView>(R.id.weatherstation_360_image)
        settle { !temperature.text.isNullOrEmpty() && screen.secondaryGraphEnabled && panorama.drawable != null }

        assertEquals("Bern / Zollikofen", screen.requireView().findViewById<TextView>(R.id.weatherstation_name).text.toString())
        assertEquals("12.3 °C", temperature.text.toString())
        assertEquals(16, panorama.drawable.intrinsicWidth)
        assertEquals(View.VISIBLE, screen.mainGraphRenderContainer.visibility)
        assertTrue(screen.mainGraphContent.layoutParams.width > 0)

        // graph type tabs without data: BER measures no snow (7); it measures pressure (5), but its series has none
        screen.graphTypeTabbar.selectTab(7)
        assertTrue(screen.mainGraphNoDataView.text.startsWith("This station does not measure"))
        screen.graphTypeTabbar.selectTab(5)
        assertTrue(screen.mainGraphNoDataView.text.startsWith("No data for"))
        assertEquals(View.GONE, screen.mainGraphRenderContainer.visibility)

        // the toolbar's favourite action adds the station to the user's stations
        screen.binding.toolbar.allViews.filterIsInstance<ImageView>()
            .single { it.drawable != null && shadowOf(it.drawable).createdFromResId == R.drawable.v3_ic_action_favourite }
            .performClick()
        assertTrue(UserPreferences.getInstance(screen.requireContext()).weatherStations.value.any { it.id == "BER" })
    }

    @Test
    fun failedSeriesLoadShowsTheErrorAndItsRetryLoadsTheSeriesAgain() {
        val screen = open("SMA")
        val content = screen.binding.contentLayout
        settle { AnimationHelper::class.java.isInstance(content.getChildAt(content.childCount - 1)) }
        val error = content.getChildAt(content.childCount - 1) as AnimationHelper
        assertEquals("HTTP 404", error.message.text.toString())

        File(data, "v1/station/SMA").mkdirs()
        File(data, "v1/station/BER/series.json").copyTo(File(data, "v1/station/SMA/series.json"))
        error.retry.performClick()
        settle { screen.secondaryGraphEnabled }

        assertFalse(ErrorViewHelper.isShown(AnimationHelper::class.java, content))
        assertTrue(screen.mainGraphContent.layoutParams.width > 0)
    }
}
