/*
 * On click, shows a new KlimamonitorTabsFragment in place of the HomeFragment's current content,
 * passing it the argument ARG_PARAM set to 2.
 */
package unnamed;

import android.view.View;

import ch.admin.meteoswiss.KlimamonitorTabsFragment;
import ch.admin.meteoswiss.v3.home.HomeFragment;
import kotlin.Pair;
import androidx.core.os.BundleKt;

public final class ArgsFragmentClickListener implements View.OnClickListener {
    public final HomeFragment homeFragment;

    public ArgsFragmentClickListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public final void onClick(View view) {
        String tag = HomeFragment.Companion.getTAG();
        KlimamonitorTabsFragment klimamonitorTabsFragment = new KlimamonitorTabsFragment();
        Pair[] pairs = new Pair[1];
        // The bundle holds this single entry, the Integer 2 under ARG_PARAM, which the new
        // fragment can read from its arguments.
        pairs[0] = new Pair<>("ARG_PARAM", 2);
        klimamonitorTabsFragment.setArguments(BundleKt.bundleOf(pairs));
        // The cast only widens the type to the androidx Fragment that replaceFragment accepts.
        homeFragment.replaceFragment((androidx.fragment.app.Fragment) klimamonitorTabsFragment);
    }
}
