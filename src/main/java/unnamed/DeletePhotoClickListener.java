package unnamed;

import android.view.View;

import ch.admin.meteoswiss.crowdsourcing.reporting.ReportPublishFragment;

import java.io.File;

/**
 * Listener that deletes the saved photo from disk and clears the
 * {@link androidx.lifecycle.MutableLiveData} that holds it.
 */
public final class DeletePhotoClickListener implements View.OnClickListener {

    public final ReportPublishFragment reportingHost;

    public DeletePhotoClickListener(ReportPublishFragment reportingHost) {
        this.reportingHost = reportingHost;
    }

    @Override
    public void onClick(View v) {
        // remove the file
        androidx.lifecycle.MutableLiveData photoLiveData = reportingHost.getViewModel().getSelectedPhotoFile();
        File photoFile = (File) photoLiveData.getValue();
        if (photoFile != null) {
            // The result of delete is ignored.
            photoFile.delete();
        }
        // clear the stored photo
        photoLiveData.setValue(null);
    }
}
