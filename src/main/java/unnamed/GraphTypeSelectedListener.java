package unnamed;

import ch.admin.meteoswiss.v3.common.view.slidingtabbar.SlidingTabbar;

/**
 * A graph type tab of the weather station screen: shows that type's graphs in the current time
 * mode, scrolled to the newest values.
 */
public final class GraphTypeSelectedListener implements SlidingTabbar.OnTabSelectedListener {
    public final WeatherstationFragment fragment;

    public GraphTypeSelectedListener(WeatherstationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onTabSelected(int tabId) {
        fragment.updateGraphs(fragment.getGraphTimeMode(), true);
    }
}
