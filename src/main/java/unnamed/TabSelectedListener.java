package unnamed;

import ch.admin.meteoswiss.v3.common.view.slidingtabbar.SlidingTabbar;
import ch.admin.meteoswiss.v3.pollen.PollenMeasurementMapFragment;

/**
 * A measurement tab was chosen: the view model keeps it, and its observer updates the map.
 */
public final class TabSelectedListener implements SlidingTabbar.OnTabSelectedListener {
    public final PollenMeasurementMapFragment fragment;

    public TabSelectedListener(PollenMeasurementMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onTabSelected(int tab) {
        fragment.viewModel.selectedTabLiveData.setValue(tab);
    }
}
