package unnamed;

import android.view.View;

import ch.admin.meteoswiss.KlimamonitorTabsFragment;
import ch.admin.meteoswiss.v3.home.HomeFragment;

public final class ArgsFragmentClickListener implements View.OnClickListener {
    public final HomeFragment homeFragment;

    public ArgsFragmentClickListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    /**
     * Each click builds a fresh KlimamonitorTabsFragment with ARG_PARAM set to 2 and shows it
     * through the home fragment.
     */
    @Override
    public final void onClick(View view) {
        String tag = HomeFragment.TAG;
        KlimamonitorTabsFragment klimamonitorTabsFragment = new KlimamonitorTabsFragment();
        vp5[] pairs = new vp5[1];
        pairs[0] = new vp5<>("ARG_PARAM", 2);
        klimamonitorTabsFragment.setArguments(me0.a(pairs));
        homeFragment.replaceFragment((androidx.fragment.app.Fragment) klimamonitorTabsFragment);
    }
}
