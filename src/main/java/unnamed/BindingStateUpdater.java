package unnamed;

import android.view.View;

import androidx.lifecycle.Observer;

import ch.admin.meteoswiss.R;
import ch.admin.meteoswiss.crowdsourcing.reporting.ReportUploadState;

/**
 * Shows an upload state on its binding (kind 1: ReportUploadDialogFragment's): the progress while
 * loading, then the outcome; the submit button finishes after a success, else it goes back to
 * the report.
 */
public final class BindingStateUpdater implements Observer<ReportUploadState> {
    public final int kind;
    public final ReportUploadDialogBinding binding;

    public BindingStateUpdater(int kind, ReportUploadDialogBinding binding) {
        this.kind = kind;
        this.binding = binding;
    }

    @Override
    public void onChanged(ReportUploadState state) {
        boolean loading = state instanceof ReportUploadState.UploadLoading;
        binding.progress.setVisibility(loading ? View.VISIBLE : View.GONE);
        if (loading) {
            binding.message.setText(R.string.crowdsourcing_upload_loading);
            binding.submitButton.setText(R.string.crowdsourcing_upload_cancel);
        } else if (state instanceof ReportUploadState.UploadSuccess) {
            binding.message.setText(R.string.crowdsourcing_upload_success);
            binding.submitButton.setText(R.string.crowdsourcing_upload_done);
        } else if (state instanceof ReportUploadState.UploadError) {
            binding.message.setText(R.string.crowdsourcing_upload_error);
            binding.submitButton.setText(R.string.crowdsourcing_upload_back);
        }
    }
}
