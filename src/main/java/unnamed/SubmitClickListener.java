/*
 * Click handler built around one of two targets: an upload dialog, whose submitReport runs on
 * click, or a boarding fragment, which is closed with both flags false.
 */
package unnamed;

import android.view.View;

import ch.admin.meteoswiss.crowdsourcing.reporting.ReportUploadDialogFragment;

public final class SubmitClickListener implements View.OnClickListener {
    public final BoardingFragment fragment;
    public final ReportUploadDialogFragment uploadDialog;

    public SubmitClickListener(BoardingFragment fragment) {
        this.fragment = fragment;
        this.uploadDialog = null;
    }

    public SubmitClickListener(ReportUploadDialogFragment uploadDialog) {
        this.fragment = null;
        this.uploadDialog = uploadDialog;
    }

    @Override
    public final void onClick(View view) {
        // The dialog is checked first; a listener made from a fragment holds a null dialog and
        // falls through to closing the fragment.
        if (uploadDialog != null) {
            uploadDialog.submitReport();
            return;
        }
        String tag = BoardingFragment.TAG;
        this.fragment.close(false, false);
    }
}
