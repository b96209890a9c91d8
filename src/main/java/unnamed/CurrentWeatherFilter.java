package unnamed;

import ch.admin.meteoswiss.currentWeather.CurrentWeatherListFragment;

import java.util.function.Predicate;

public final class CurrentWeatherFilter implements Predicate<HeaderCell> {

    public final CurrentWeatherListFragment fragment;

    public CurrentWeatherFilter(CurrentWeatherListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean test(HeaderCell cell) {
        // The stored selection is read on every test, so a new selection applies to later tests.
        return cell.index == this.fragment.webcamOverviewViewModel.pageCount;
    }
}
