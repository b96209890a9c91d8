package unnamed;

import androidx.lifecycle.Observer;

import ch.admin.meteoswiss.WeekForecastMapFragment;

/** Pushes new favourites into the forecast layer for the selected day (tabs are 1-based). */
public final class ForecastLoadedObserver implements Observer<ForecastLocations> {
    public final WeekForecastMapFragment fragment;

    public ForecastLoadedObserver(WeekForecastMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(ForecastLocations forecastLocations) {
        fragment.updateGlobalFeatureState(fragment.selectedTab - 1, forecastLocations);
    }
}
