package unnamed;

import ch.admin.meteoswiss.v3.common.view.slidingtabbar.SlidingTabbar;

/**
 * A pollen type tab of the pollen station screen: shows that type's graph in the current time
 * mode, scrolled to the newest values.
 */
public final class PollenTypeSelectedListener implements SlidingTabbar.OnTabSelectedListener {
    public final PollenStationFragment fragment;

    public PollenTypeSelectedListener(PollenStationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onTabSelected(int tabId) {
        fragment.updateGraph(fragment.getTimeMode(), true);
    }
}
