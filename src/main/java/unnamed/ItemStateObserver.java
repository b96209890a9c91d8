/*
 * Observer that maps each station of a webcam overview through WebcamInfoMapper and hands the
 * resulting list to the fragment's adapter.
 */
package unnamed;

import androidx.lifecycle.Observer;

import ch.admin.meteoswiss.currentWeather.CurrentWeatherListFragment;
import ch.admin.meteoswiss.net.model.WebcamOverviewModel;

import java.util.List;
import java.util.stream.Collectors;

/** A loaded webcam overview fills the list with one entry per station while column 9 (webcams) is chosen. */
public final class ItemStateObserver implements Observer<WebcamOverviewModel> {
    public final CurrentWeatherListFragment fragment;

    public ItemStateObserver(CurrentWeatherListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(WebcamOverviewModel overview) {
        Integer column = fragment.webcamOverviewViewModel.columns.getValue();
        // Overviews arriving while another column is shown, or before any column is set (null),
        // are dropped without touching the list, as is one with no stations.
        if (column == null || column != 9 || overview.getStations() == null) {
            return;
        }
        // The raw List cast lets the mapped entries reach setItems.
        fragment.adapter.setItems((List) overview.getStations().stream()
                .map(new WebcamInfoMapper(fragment))
                .collect(Collectors.toList()));
    }
}
