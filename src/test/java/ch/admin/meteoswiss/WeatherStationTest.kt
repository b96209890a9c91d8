package ch.admin.meteoswiss

import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import java.io.File
import java.nio.file.Files
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.WeatherstationFragment

/**
 * The weather station screen: it loads the station's current measurements and its series from the
 * backend stand-in and shows its name, its panorama, its current temperature and the temperature
 * graph.
 */
@RunWith(RobolectricTestRunner::class)
class WeatherStationTest {
    @Test
    fun stationScreenShowsMeasurementsFromTheBackend() {
        val data = Files.createTempDirectory("station").toFile()
        File(javaClass.getResource("/backend")!!.toURI()).copyRecursively(data)
        AppHost.startBackend(data)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val screen = WeatherstationFragment.newInstance("BER", 1, null)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()

        val temperature = screen.requireView().findViewById<TextView>(R.id.weather_value_temperature)
        val panorama = screen.requireView().findViewById<ImageView>(R.id.weatherstation_360_image)
        val end = System.currentTimeMillis() + 20_000
        while ((temperature.text.isNullOrEmpty() || !screen.secondaryGraphEnabled || panorama.drawable == null) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }

        assertEquals("Bern / Zollikofen", screen.requireView().findViewById<TextView>(R.id.weatherstation_name).text.toString())
        assertEquals("12.3 °C", temperature.text.toString())
        assertEquals(16, panorama.drawable.intrinsicWidth)
        assertEquals(View.VISIBLE, screen.mainGraphRenderContainer.visibility)
        assertTrue(screen.mainGraphContent.layoutParams.width > 0)
    }
}
