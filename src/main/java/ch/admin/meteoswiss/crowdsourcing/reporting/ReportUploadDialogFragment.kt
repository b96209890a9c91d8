/*
 * Hosts the report upload dialog. It inflates the dialog's binding, hooks the close and submit
 * buttons to listeners that receive this fragment, and re-renders the binding each time the view
 * model's uiStateView changes. The view model is scoped to the activity, so the upload state,
 * report and publish job outlive this fragment and are shared within that activity. submitReport
 * either turns a successful upload into UploadFinished or cancels the pending job and returns to
 * idle.
 */
package ch.admin.meteoswiss.crowdsourcing.reporting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import ch.admin.meteoswiss.R
import ch.admin.meteoswiss.app.Fragment
import ch.admin.meteoswiss.crowdsourcing.model.UserReport
import unnamed.BindingStateUpdater
import unnamed.CloseClickListener
import unnamed.ReportUploadDialogBinding
import unnamed.SubmitClickListener
import unnamed.TrackingAction
import unnamed.TrackingCategory
import unnamed.logError
import unnamed.trackEvent

class ReportUploadDialogFragment : Fragment() {

    companion object {
        @JvmField
        val TAG: String = requireNotNull(ReportUploadDialogFragment::class.java.canonicalName)
    }

    private val viewModel: ReportPublishViewModel by activityViewModels()

    override fun onGetFragmentLayout(): Int = R.layout.report_upload_dialog

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val binding = ReportUploadDialogBinding.inflate(inflater, container, false)
        binding.closeButton.setOnClickListener(CloseClickListener(this))
        binding.submitButton.setOnClickListener(SubmitClickListener(this))
        // Observing with viewLifecycleOwner stops updates when the view is destroyed, even if the
        // fragment itself is kept.
        viewModel.uiStateView.observe(viewLifecycleOwner, BindingStateUpdater(1, binding))
        return binding.rootLayout
    }

    override fun onBackPressed(): Boolean {
        // The result is false only while the state is UploadError; any other state, including
        // null, gives true.
        return viewModel.uiStateView.value !is ReportUploadState.UploadError
    }

    fun submitReport() {
        val uiState = viewModel.uiStateView.value

        // Any other state, including null, falls into the else branch and resets the upload.
        if (uiState is ReportUploadState.UploadSuccess) {
            val report: UserReport? = viewModel.userReport
            if (report != null) {
                // hasPhoto is sent as the text "true" or "false".
                TrackingCategory.CROWDSOURCING.trackEvent(
                    TrackingAction.REPORT_UPLOADED,
                    mapOf(
                        "hasPhoto" to (report.userReportImageFile != null).toString()
                    )
                )
                viewModel.uiState.value = ReportUploadState.UploadFinished(report)
            } else {
                logError("invalid state")
            }

        } else {
            // The job is cancelled and its reference dropped before the state goes back to idle.
            viewModel.publishJob?.cancel()
            viewModel.publishJob = null
            viewModel.uiState.value = ReportUploadState.UploadIdle.instance
        }

    }

}
