package unnamed;

import androidx.lifecycle.Observer;

import ch.admin.meteoswiss.v3.pollen.PollenMeasurementMapFragment;

/**
 * A new measurement time: the title of the selected tab is shown again with it.
 */
public final class TimestampObserver implements Observer<Long> {
    public final PollenMeasurementMapFragment fragment;

    public TimestampObserver(PollenMeasurementMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Long timestamp) {
        Integer tab = fragment.viewModel.selectedTabLiveData.getValue();
        fragment.updateForTab(tab != null ? tab : 0);
    }
}
