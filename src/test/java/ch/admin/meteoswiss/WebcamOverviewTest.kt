/*
 * Loads the webcam overview through its view model and checks the stations it parses. The
 * activity-scoped view model starts the load, and the main looper is idled until either the data
 * or the error LiveData is set, or 20 seconds pass.
 */
package ch.admin.meteoswiss

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import java.io.File
import java.nio.file.Files
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.WebcamOverviewViewModel

/**
 * The webcams of the current weather screen: selecting the webcam parameter loads the webcam
 * overview from the backend stand-in, each station with its preview image.
 */
@RunWith(RobolectricTestRunner::class)
class WebcamOverviewTest {
    @Test
    fun webcamOverviewLoadsStationsWithPreviews() {
        val data = Files.createTempDirectory("webcams").toFile()
        // Copies the whole backend resource tree, so every file the overview asks for is
        // available.
        File(javaClass.getResource("/backend")!!.toURI()).copyRecursively(data)
        AppHost.startBackend(data)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val viewModel = ViewModelProvider(activity)[WebcamOverviewViewModel::class.java]

        viewModel.loadWebcams()
        val end = System.currentTimeMillis() + 20_000
        // Stops on the first result of either kind; the assertion below then requires that no
        // error was posted.
        while (viewModel.webcamOverviewLiveData.value == null && viewModel.errorLiveData.value == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }

        assertEquals(null, viewModel.errorLiveData.value)
        val stations = viewModel.webcamOverviewLiveData.value!!.stations
        // The backend's overview lists these two stations in this order, with one camera and two
        // cameras respectively.
        assertEquals(listOf("BER", "SAE"), stations.map { it.stationId })
        assertEquals(listOf(1, 2), stations.map { it.cams.size })
        // Checks only the first byte of the decoded preview, so the preview holds raw image bytes
        // rather than the base64 text.
        assertEquals(0x89.toByte(), stations[0].previewBase64[0])
    }
}
