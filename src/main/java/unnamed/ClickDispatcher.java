/*
 * A single click listener whose action depends on type: 0 shows a BlogOverviewFragment in a
 * HomeFragment, 1 finishes a PhotoDetailActivity, and any other value saves a PushSettingsFragment
 * and pops the back stack if saving succeeds.
 */
package unnamed;

import android.view.View;

import ch.admin.meteoswiss.BlogOverviewFragment;
import ch.admin.meteoswiss.PhotoDetailActivity;
import ch.admin.meteoswiss.v3.home.HomeFragment;

public final class ClickDispatcher implements View.OnClickListener {
    public final Object target;
    public final int type;

    /**
     * target must be of the class that matches type, or the cast in onClick throws
     * ClassCastException.
     */
    public ClickDispatcher(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                HomeFragment homeFragment = (HomeFragment) this.target;
                String tag = HomeFragment.Companion.getTAG();
                homeFragment.replaceFragment(new BlogOverviewFragment());
                break;
            case 1:
                PhotoDetailActivity photoDetailActivity = (PhotoDetailActivity) this.target;
                int delay = PhotoDetailActivity.NO_DELAY;
                photoDetailActivity.finish();
                break;
            // Every type other than 0 and 1, negative values included, lands here.
            default:
                PushSettingsFragment pushSettingsFragment = (PushSettingsFragment) this.target;
                String className = PushSettingsFragment.className;
                // The parent fragment manager pops the back stack only when save() returns true.
                if (pushSettingsFragment.save()) {
                    pushSettingsFragment.getParentFragmentManager().popBackStack();
                    break;
                }
                break;
        }
    }
}
