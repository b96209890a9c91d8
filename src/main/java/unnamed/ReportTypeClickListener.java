/*
 * Click handler that opens a UserReportFragment for one report type. The hosting MainActivity
 * swaps the fragment in, with the type passed in the fragment's arguments.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import ch.admin.meteoswiss.crowdsourcing.model.UserReportType;
import ch.admin.meteoswiss.v3.MainActivity;

public final class ReportTypeClickListener implements View.OnClickListener {

    public final ReportTypeListFragment fragment;

    public final UserReportType reportType;

    public ReportTypeClickListener(ReportTypeListFragment listFragment, UserReportType userReportType) {
        this.fragment = listFragment;
        this.reportType = userReportType;
    }

    @Override
    public final void onClick(View view) {
        int stability = ReportTypeListFragment.STABILITY;
        // The cast requires the fragment to be attached to a MainActivity at click time, or it
        // fails.
        MainActivity mainActivity = (MainActivity) this.fragment.requireActivity();
        UserReportType selectedType = this.reportType;
        Fragment reportFragment = new UserReportFragment();
        // Existing arguments are kept and extended; a new bundle is made only when the fragment
        // has none.
        Bundle args = reportFragment.getArguments();
        if (args == null) {
            args = new Bundle();
        }
        args.putSerializable("reportType", selectedType);
        reportFragment.setArguments(args);
        mainActivity.replaceFragment(reportFragment, null, false, false);
    }
}
