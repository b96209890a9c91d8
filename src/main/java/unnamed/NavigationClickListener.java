/*
 * Handles a click in one of two ways, chosen by kind. Kind 0 casts the host to
 * FlugwetterOverviewFragment and shows a new FlugwetterTrajectoryListFragment. Any other value
 * casts the host to HomeFragment and replaces its content with a new SettingsFragment.
 */
package unnamed;

import android.view.View;

import ch.admin.meteoswiss.flugwetter.FlugwetterOverviewFragment;
import ch.admin.meteoswiss.flugwetter.FlugwetterTrajectoryListFragment;
import ch.admin.meteoswiss.v3.home.HomeFragment;

public final class NavigationClickListener implements View.OnClickListener {
	public final int kind;
	public final androidx.fragment.app.Fragment host;

	public NavigationClickListener(androidx.fragment.app.Fragment fVar, int i) {
		this.kind = i;
		this.host = fVar;
	}

	@Override // android.view.View.OnClickListener
	public final void onClick(View view) {
		int i = this.kind;
		androidx.fragment.app.Fragment fVar = this.host;
		// The host must be the type that kind implies, or the cast throws ClassCastException on
		// click.
		switch (i) {
			case 0:
				((FlugwetterOverviewFragment) fVar).showFragment(new FlugwetterTrajectoryListFragment());
				return;
			default:
				HomeFragment homeFragment = (HomeFragment) fVar;
				String canonicalName = HomeFragment.Companion.getTAG();
				homeFragment.replaceFragment(new SettingsFragment(), SettingsFragment.CANONICAL_NAME);
				return;
		}
	}
}
