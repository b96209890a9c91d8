package ch.admin.meteoswiss

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import ch.admin.meteoswiss.crowdsourcing.model.UserReportPositionSource
import ch.admin.meteoswiss.crowdsourcing.model.UserReportType
import ch.admin.meteoswiss.crowdsourcing.model.UserReportTypeAttribute
import ch.admin.meteoswiss.crowdsourcing.reporting.ReportPublishViewModel
import ch.admin.meteoswiss.crowdsourcing.reporting.ReportUploadState
import ch.admin.meteoswiss.crowdsourcing.reporting.submitReport
import ch.admin.meteoswiss.shared.map.LatLon
import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import unnamed.ReportRepository

@RunWith(RobolectricTestRunner::class)
class CrowdsourcingTest {
    private fun backend(): File {
        val data = Files.createTempDirectory("crowd").toFile()
        File(javaClass.getResource("/backend")!!.toURI()).copyRecursively(data)
        AppHost.startBackend(data)
        return data
    }

    @Test
    fun submittedReportIsUploadedAsMultipartAndKept() {
        val data = backend()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val viewModel = ViewModelProvider(activity)[ReportPublishViewModel::class.java]
        viewModel.reportType = UserReportType.REGEN
        viewModel.selectedAttribute.value = UserReportTypeAttribute.REGEN_STARK
        viewModel.positionSource = UserReportPositionSource.MANUAL
        viewModel.reportLocation.value = LatLon(46.95, 7.44)
        viewModel.reportLocationName.value = "Bern"
        viewModel.reportMessage = "Heavy rain in town"

        runBlocking { coroutineScope { submitReport(viewModel) } }

        assertTrue(viewModel.uiState.value is ReportUploadState.UploadSuccess)
        val body = File(data, "received/v1/crowd/upload/1.body").readText()
        for (field in listOf("lat" to "46.95", "lon" to "7.44", "place" to "Bern", "category" to "REGEN",
            "auspraegung" to "REGEN_STARK", "positionSource" to "MANUAL", "comment" to "Heavy rain in town")) {
            assertTrue(field.toString(), body.contains("name=\"${field.first}\"\r\nContent-Length: ${field.second.length}\r\n\r\n${field.second}\r\n"))
        }
        assertEquals(listOf(4711L), ReportRepository.getInstance(activity).getUserReports().map { it.meldungId })
    }
}
