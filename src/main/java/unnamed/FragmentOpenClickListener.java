/*
 * Click handler that performs one of two screen actions, chosen by an integer kind set at
 * construction. Each action casts the stored fragment to the type it needs. Kind 0 stops the
 * precipitation animation and then acts on the stored "terms" preference: when it is true, the
 * hail report publishing screen opens; otherwise a dialog flagged for hail is shown. Any other
 * kind makes the flight-weather overview show a new ThreeTabHostFragment.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import ch.admin.meteoswiss.AnimationPrecipitationFragment;
import ch.admin.meteoswiss.app.Fragment;
import ch.admin.meteoswiss.crowdsourcing.model.UserReportType;
import ch.admin.meteoswiss.crowdsourcing.reporting.ReportPublishFragment;
import ch.admin.meteoswiss.flugwetter.FlugwetterOverviewFragment;
import ch.admin.meteoswiss.v3.MainActivity;
import kotlin.Pair;
import androidx.core.os.BundleKt;

public final class FragmentOpenClickListener implements View.OnClickListener {
    /**
     * Must agree with the runtime type of to, since each branch casts it and a mismatch throws
     * ClassCastException.
     */
    public final int kind;
    public final Fragment to;

    public FragmentOpenClickListener(Fragment to, int kind) {
        this.kind = kind;
        this.to = to;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            default:
                ((FlugwetterOverviewFragment) to).showFragment(new ThreeTabHostFragment());
                break;
            case 0:
                ((AnimationPrecipitationFragment) to).getAnimationScroller().stopAnimation();

                Context context = ((AnimationPrecipitationFragment) to).requireContext();
                // The "terms" flag defaults to false, so when no value has been stored the tap
                // takes the dialog path.
                if (((PreferenceStore) PreferenceStore.HOLDER.get(context)).preferences.getBoolean("terms", false)) {
                    FragmentActivity activity = ((AnimationPrecipitationFragment) to).getActivity();
                    androidx.fragment.app.Fragment reportFragment = new ReportPublishFragment();
                    // Keeps any arguments already set on the fragment so the report type is added
                    // to them; a new fragment may have none, hence the null check.
                    Bundle arguments = reportFragment.getArguments();
                    if (arguments == null) {
                        arguments = new Bundle();
                    }
                    arguments.putSerializable("reportType", UserReportType.HAGEL);
                    reportFragment.setArguments(arguments);
                    // Only a MainActivity can swap in the report screen; with any other activity
                    // the tap only logs an error and nothing opens.
                    if (!(activity instanceof MainActivity)) {
                        Log.e("MainActivity", "showMapControllerFragment() with a bad Activity.");
                    } else {
                        ((MainActivity) activity).replaceFragment(reportFragment, ReportPublishFragment.TAG, false, false);
                    }
                } else {
                    NotificationSettingsFragment dialog = new NotificationSettingsFragment();
                    dialog.setArguments(BundleKt.bundleOf(new Pair[]{new Pair<>("ARG_IS_HAIL", Boolean.TRUE)}));
                    dialog.show(((AnimationPrecipitationFragment) to).getParentFragmentManager(), "CrowdsourcingTerms");
                }
        }
    }
}
