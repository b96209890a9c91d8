/*
 * Click listener that makes the home fragment replace its content with a new dangers overview
 * fragment, built fresh on each click.
 */
package unnamed;

import android.view.View;

import ch.admin.meteoswiss.v3.home.HomeFragment;

public final class HomescreenOnClickListener implements View.OnClickListener {

    public final HomeFragment activity;

    public HomescreenOnClickListener(HomeFragment activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        final String tag = HomeFragment.Companion.getTAG();

        DangersOverviewFragment homescreenFragment = new DangersOverviewFragment();
        activity.replaceFragment(homescreenFragment);
    }
}
