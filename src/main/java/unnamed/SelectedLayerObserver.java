package unnamed;

import androidx.lifecycle.Observer;

import ch.admin.meteoswiss.currentWeather.CurrentWeatherListFragment;

/** Shows the table of the chosen measurement group, scrolled to the top. */
public final class SelectedLayerObserver implements Observer<Integer> {
    public final CurrentWeatherListFragment fragment;

    public SelectedLayerObserver(CurrentWeatherListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Integer index) {
        fragment.selectPeriod(index, true);
    }
}
