package unnamed;

import ch.admin.meteoswiss.crowdsourcing.model.UserReport;
import ch.admin.meteoswiss.crowdsourcing.reporting.ReportPublishFragment;
import ch.admin.meteoswiss.crowdsourcing.reporting.ReportUploadState;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ReportSubmittedObserver implements Function1 {
    public final ReportPublishFragment fragment;

    public ReportSubmittedObserver(ReportPublishFragment reportPublishFragment) {
        this.fragment = reportPublishFragment;
    }

    @Override
    public final Object invoke(Object p) {
        ReportUploadState reportUploadState = (ReportUploadState) p;
        // Only UploadFinished acts here. Other states return Unit without touching the fragment
        // manager.
        if (reportUploadState instanceof ReportUploadState.UploadFinished) {
            androidx.fragment.app.k fragmentManager = fragment.getParentFragmentManager();
            Pair2[] pair2Arr = new Pair2[2];
            UserReport userReport = ((ReportUploadState.UploadFinished) reportUploadState).report;
            // These keys and "submit_new_report" must match what the result's receiver reads.
            pair2Arr[0] = new Pair2("submitted_report_id", userReport.getMeldungId());
            pair2Arr[1] = new Pair2("submitted_report_time", userReport.getUserReportTime());
            fragmentManager.c0("submit_new_report", BundleUtils.a(pair2Arr));
            String str = ReportPublishFragment.TAG;
            fragmentManager.y(fragmentManager.new p(str, -1, 1), false);
        }
        return Unit.INSTANCE;
    }
}
