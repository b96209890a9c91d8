/*
 * A click listener bound to one tab position: any click on its view selects that fixed index in
 * the sliding tab bar, whichever view fired.
 */
package unnamed;

import android.view.View;

import ch.admin.meteoswiss.v3.common.view.slidingtabbar.SlidingTabbar;

public final class TabClickListener implements View.OnClickListener {
    public final int index;
    public final SlidingTabbar tabbar;

    public TabClickListener(SlidingTabbar slidingTabbar, int i) {
        this.tabbar = slidingTabbar;
        this.index = i;
    }

    @Override
    public final void onClick(View view) {
        this.tabbar.selectTab(this.index);
    }
}
