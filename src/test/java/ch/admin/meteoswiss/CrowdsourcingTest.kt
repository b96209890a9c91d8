/*
 * Exercises crowdsourced reports end to end against a backend fed with a full copy of the test
 * resources' backend tree. The hail test shows the terms dialog over the precipitation animation
 * and accepts it. It then fills the publish screen with a searched place, a message and a photo
 * returned through a faked activity result, and reads the multipart body that the backend wrote
 * under received/ to check each form field. It also checks that the upload dialog's submit closes
 * both the dialog and the publish screen, and that a second acceptance reopens the screen for
 * good. The map test accepts the non-hail terms and waits for the reports map to hold the expected
 * report ids.
 */
package ch.admin.meteoswiss

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.widget.CompoundButton
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import ch.admin.meteoswiss.crowdsourcing.CrowdsourcingMapFragment
import ch.admin.meteoswiss.crowdsourcing.reporting.ReportPublishFragment
import ch.admin.meteoswiss.crowdsourcing.reporting.ReportUploadDialogFragment
import ch.admin.meteoswiss.crowdsourcing.reporting.ReportUploadState
import java.io.File
import java.nio.file.Files
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.LocationSearchFragment
import unnamed.NotificationSettingsFragment
import unnamed.ReportsOverviewFragment

/**
 * A hail report from the precipitation animation: the terms dialog on first use, accepted, opens
 * the publish screen; a searched place and a picked photo are sent as the multipart upload that
 * the stand-in stores, and the upload dialog's "Done" closes the publish screen, which opens again for the next report. The reports map: the terms dialog of the reports card (not for hail), accepted,
 * opens the reports overview on its map tab, which shows the stand-in's reports.
 */
@RunWith(RobolectricTestRunner::class)
class CrowdsourcingTest {

    @Test
    fun hailReportWithAPhotoReachesTheBackend() {
        val data = Files.createTempDirectory("crowd").toFile()
        // Copies the whole resources backend tree, so the photo under static/ is both served and
        // readable as a local file for the chooser result below.
        File(javaClass.getResource("/backend")!!.toURI()).copyRecursively(data)
        AppHost.startBackend(data)
        val host = AppHost("meteoswiss://animations")
        val activity = host.activity as FragmentActivity
        // Local helper that wraps host.settle with a 20-second limit and fails the test with the
        // given message if the condition never holds.
        fun settle(what: String, done: () -> Boolean) = assertTrue(what, host.settle(20_000) { done() })

        var animation: AnimationPrecipitationFragment? = null
        settle("the precipitation animation") {
            // The animation lives in a child fragment manager, so the children of all top-level
            // fragments are flattened and the first AnimationPrecipitationFragment is taken.
            animation = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .filterIsInstance<AnimationPrecipitationFragment>().firstOrNull()
            animation?.view != null
        }
        // What the report button's FragmentOpenClickListener (kind 0) does on first use; that
        // listener comes into the build with the aviation overview, its other kind.
        val dialog = NotificationSettingsFragment()
        dialog.arguments = bundleOf("ARG_IS_HAIL" to true)
        // Shows the hail terms dialog through the animation's parent fragment manager under the
        // tag CrowdsourcingTerms.
        dialog.show(animation!!.parentFragmentManager, "CrowdsourcingTerms")
        settle("the terms dialog") { dialog.view != null }

        val accept = dialog.requireView().findViewById<android.view.View>(R.id.terms_accept_button)
        // The accept button starts disabled. The toggle is checked before the click because a
        // click on a disabled view does nothing.
        assertFalse("accept waits for the toggle", accept.isEnabled)
        dialog.requireView().findViewById<CompoundButton>(R.id.terms_toggle).isChecked = true
        accept.performClick()

        var publish: ReportPublishFragment? = null
        settle("the publish screen") {
            // The publish screen is looked up by its TAG in the activity's own manager. The cast
            // to a nullable type keeps the lookup from throwing while the screen is still absent.
            publish = activity.supportFragmentManager.findFragmentByTag(ReportPublishFragment.TAG) as ReportPublishFragment?
            publish?.view != null
        }
        val screen = publish!!
        screen.binding.locationButton.performClick()
        // Idling the main looper runs the pending transaction that adds the location search, so it
        // can be found by tag right after.
        shadowOf(Looper.getMainLooper()).idle()
        val search = activity.supportFragmentManager.findFragmentByTag(LocationSearchFragment.CLASS_NAME) as LocationSearchFragment
        search.binding.searchInput.setText("Bern")
        val results = search.binding.resultsList
        // Waits for more than one result because position 1 is tapped below.
        settle("search results") { results.adapter!!.itemCount > 1 }
        // Lays the results list out at an explicit 1080x1920. Without a layout,
        // findViewHolderForAdapterPosition can return null and the !! would throw.
        results.layout(0, 0, 1080, 1920)
        results.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // Waits until the tapped search result has set the view model's reportLocation.
        settle("the report's place") { screen.view != null && screen.viewModel.reportLocation.value != null }

        screen.binding.messageInput.setText("Hail in town")
        screen.binding.choosePhotoButton.performClick()
        // The photo chooser is started for a result. Its intent is answered with RESULT_OK and a
        // file URI to the copied BER.jpg, as a picker app would answer.
        val chooser = shadowOf(activity).nextStartedActivityForResult
        val photo = File(data, "static/v1/station360images/BER.jpg")
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        // Done when the view model's selected file has the same byte length as the source photo.
        settle("the picked photo") { screen.viewModel.selectedPhotoFile.value?.length() == photo.length() }

        screen.binding.publishButton.performClick()
        settle("the upload") { screen.viewModel.uiState.value is ReportUploadState.UploadSuccess }
        // The backend stored the first upload's request body at this path. ISO-8859-1 maps every
        // byte to one char, so the binary image part cannot break decoding of the text parts.
        val body = File(data, "received/v1/crowd/upload/1.body").readText(Charsets.ISO_8859_1)
        for (field in listOf("category" to "HAGEL", "positionSource" to "MANUAL", "place" to "Bern", "comment" to "Hail in town")) {
            // Each text field must be its own multipart part: name, Content-Length and value
            // separated by CRLF. For example, place Bern gives Content-Length: 4.
            assertTrue(field.toString(), body.contains("name=\"${field.first}\"\r\nContent-Length: ${field.second.length}\r\n\r\n${field.second}\r\n"))
        }
        assertTrue("the photo part", body.contains("name=\"image\"; filename=\"temp_user_report_image\""))

        // The upload dialog tells of the sent report; its submit button closes it with the publish screen.
        val upload = activity.supportFragmentManager.findFragmentByTag(ReportUploadDialogFragment.TAG)!!
        val message = upload.requireView().findViewById<TextView>(R.id.upload_message)
        // Waits for the dialog's message text, which is only set once the report has been sent.
        settle("the upload dialog") { message.text.toString() == "Thank you! Your report has been sent." }
        upload.requireView().findViewById<android.view.View>(R.id.upload_submit_button).performClick()
        // Closed means both that the publish screen's tag no longer resolves and that the upload
        // dialog is no longer added.
        settle("back from the publish screen") {
            activity.supportFragmentManager.findFragmentByTag(ReportPublishFragment.TAG) == null && !upload.isAdded
        }

        // A second report: the publish screen opens again and stays, its state back to idle.
        val again = NotificationSettingsFragment()
        again.arguments = bundleOf("ARG_IS_HAIL" to true)
        again.show(animation!!.parentFragmentManager, "CrowdsourcingTerms")
        settle("the terms dialog again") { again.view != null }
        again.requireView().findViewById<CompoundButton>(R.id.terms_toggle).isChecked = true
        again.requireView().findViewById<android.view.View>(R.id.terms_accept_button).performClick()
        settle("the publish screen again") {
            (activity.supportFragmentManager.findFragmentByTag(ReportPublishFragment.TAG) as ReportPublishFragment?)?.view != null
        }
        // Idling after the screen appears runs any pending transactions. A close left over from
        // the first report would remove the screen here, and the next assertion would fail.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue("it stays", activity.supportFragmentManager.findFragmentByTag(ReportPublishFragment.TAG) != null)
    }

    @Test
    fun reportsMapShowsTheBackendsReports() {
        val data = Files.createTempDirectory("crowdmap").toFile()
        File(javaClass.getResource("/backend")!!.toURI()).copyRecursively(data)
        AppHost.startBackend(data)
        // No link: the app starts on its home screen, and the non-hail dialog is shown straight on
        // the activity's manager.
        val host = AppHost(null)
        val activity = host.activity as FragmentActivity
        fun settle(what: String, done: () -> Boolean) = assertTrue(what, host.settle(20_000) { done() })

        // The terms dialog without hail (ARG_IS_HAIL false): its accept opens the reports host.
        val dialog = NotificationSettingsFragment()
        dialog.arguments = bundleOf("ARG_IS_HAIL" to false)
        dialog.show(activity.supportFragmentManager, "CrowdsourcingTerms")
        settle("the terms dialog") { dialog.view != null }
        dialog.requireView().findViewById<CompoundButton>(R.id.terms_toggle).isChecked = true
        dialog.requireView().findViewById<android.view.View>(R.id.terms_accept_button).performClick()

        var map: CrowdsourcingMapFragment? = null
        settle("the reports map with the stand-in's reports") {
            // The map fragment is a child of the reports overview, so it is looked up in that
            // overview's child manager.
            map = activity.supportFragmentManager.fragments.filterIsInstance<ReportsOverviewFragment>().firstOrNull()
                ?.childFragmentManager?.fragments?.filterIsInstance<CrowdsourcingMapFragment>()?.firstOrNull()
            map?.view != null && map!!.viewModel.overviewReports.value != null
        }
        // The ids are sorted so the check does not depend on the order in which the reports
        // arrive.
        assertEquals(listOf(11L, 12L, 13L), map!!.viewModel.overviewReports.value!!.map { it.meldungId }.sorted())
        assertTrue("the reports layer is on the map", map!!.mapView!!.mapInterface!!.layers.isNotEmpty())
    }
}
