/*
 * Reacts to a fragment result about a submitted report: if the bundle holds a nonzero report id,
 * it reloads the animation fragment's data and moves its scroller to one millisecond after the
 * report time, or after the current time when none is given.
 */
package unnamed;

import android.os.Bundle;

import ch.admin.meteoswiss.LegacyAnimationPrecipitationFragment;
import androidx.fragment.app.FragmentResultListener;

public final class PrecipitationReportResultHandler implements FragmentResultListener {
    public final Object fragment;

    public PrecipitationReportResultHandler(Object obj) {
        this.fragment = obj;
    }

    @Override
    public void onFragmentResult(String str, Bundle bundle) {
        LegacyAnimationPrecipitationFragment animationFragment = (LegacyAnimationPrecipitationFragment) this.fragment;
        long reportId = bundle.getLong("submitted_report_id", 0L);
        long reportTime = bundle.getLong("submitted_report_time", System.currentTimeMillis()) + 1L;
        if (reportId != 0L) {
            animationFragment.loadData();
            animationFragment.scroller.setTimeAndNotify(reportTime, true);
        }
    }
}
