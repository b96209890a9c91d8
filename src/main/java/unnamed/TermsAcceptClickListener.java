/*
 * On click, it stores the terms flag as true, dismisses the owner and opens a follow-up screen.
 * With ARG_IS_HAIL set, a report publish screen for the HAGEL report type replaces the current
 * fragment in MainActivity. Otherwise the reports overview opens on its map tab, with no selected
 * report id, through MapControllerHelper.
 */
package unnamed;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import ch.admin.meteoswiss.MapControllerHelper;
import ch.admin.meteoswiss.crowdsourcing.model.UserReportType;
import ch.admin.meteoswiss.crowdsourcing.reporting.ReportPublishFragment;
import ch.admin.meteoswiss.v3.MainActivity;
import androidx.core.os.BundleKt;
import kotlin.Pair;

public final class TermsAcceptClickListener implements View.OnClickListener {

	public final NotificationSettingsFragment   owner;

	public TermsAcceptClickListener(NotificationSettingsFragment fragment) {
		owner = fragment;
	}

	@Override
	public final void onClick(View v) {
		((PreferenceStore) PreferenceStore.HOLDER.get(v.getContext())).preferences.edit().putBoolean("terms", true).apply();

		owner.dismiss();

		if (owner.requireArguments().getBoolean("ARG_IS_HAIL")) {

			FragmentActivity activity = owner.getActivity();

			UserReportType type = UserReportType.HAGEL;
			Fragment reportFragment = new ReportPublishFragment();
			// A freshly built fragment normally has no arguments yet, so a new Bundle is used.
			Bundle arguments = reportFragment.getArguments();
			if (arguments == null) {
				arguments = new Bundle();
			}
			arguments.putSerializable("reportType", type);
			reportFragment.setArguments(arguments);

			// A null activity, as after the owner is detached, also fails this check, so only an
			// error is logged.
			if (!(activity instanceof MainActivity)) {
				Log.e("MainActivity", "showMapControllerFragment() with a bad Activity.");
				return;
			}
			((MainActivity) activity).replaceFragment(reportFragment, ReportPublishFragment.TAG, false, false);
		} else {

			// Unlike the hail branch, requireActivity throws when the owner has no activity.
			FragmentActivity activy1 = owner.requireActivity();
			var fragment = new ReportsOverviewFragment();
			Bundle bundle = BundleKt.bundleOf(
					new Pair<>("ARG_SELECTED_TAB", ReportsOverviewFragment.Tab.MAP),
					new Pair<>("ARG_SELECTED_REPORT_ID", null)
			);
			fragment.setArguments(bundle);
			MapControllerHelper.showMapControllerFragment2(activy1, fragment, true);
		}
	}
}
