/*
 * Reacts to upload state changes, and only a finished upload does anything. It passes the report's
 * id and time to the parent fragment manager under a result key, then pops the publish screen off
 * the back stack.
 */
package unnamed;

import ch.admin.meteoswiss.crowdsourcing.model.UserReport;
import ch.admin.meteoswiss.crowdsourcing.reporting.ReportPublishFragment;
import ch.admin.meteoswiss.crowdsourcing.reporting.ReportUploadState;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.Pair;

public final class ReportSubmittedObserver implements Function1 {
    public final ReportPublishFragment fragment;

    public ReportSubmittedObserver(ReportPublishFragment reportPublishFragment) {
        this.fragment = reportPublishFragment;
    }

    @Override
    public final Object invoke(Object p) {
        ReportUploadState reportUploadState = (ReportUploadState) p;
        if (reportUploadState instanceof ReportUploadState.UploadFinished) {
            androidx.fragment.app.FragmentManager fragmentManager = fragment.getParentFragmentManager();
            Pair[] pair2Arr = new Pair[2];
            UserReport userReport = ((ReportUploadState.UploadFinished) reportUploadState).report;
            pair2Arr[0] = new Pair("submitted_report_id", userReport.getMeldungId());
            pair2Arr[1] = new Pair("submitted_report_time", userReport.getUserReportTime());
            fragmentManager.setFragmentResult("submit_new_report", androidx.core.os.BundleKt.bundleOf(pair2Arr));
            String str = ReportPublishFragment.TAG;
            // POP_BACK_STACK_INCLUSIVE removes the entry named by TAG together with everything
            // above it, and nothing is popped if no entry has that name.
            fragmentManager.popBackStack(str, androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE);
            // The view model is the activity's: back to idle, so the next publish screen stays open.
            fragment.getViewModel().getUiState().setValue(ReportUploadState.UploadIdle.instance);
        }
        // Every state returns Unit, whether it was handled or not, because Function1 must return a
        // value.
        return Unit.INSTANCE;
    }
}
