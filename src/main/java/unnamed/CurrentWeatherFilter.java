package unnamed;

import ch.admin.meteoswiss.currentWeather.CurrentWeatherListFragment;

import java.util.function.Predicate;

public final class CurrentWeatherFilter implements Predicate<WeatherEntry> {

    public final CurrentWeatherListFragment fragment;

    public CurrentWeatherFilter(CurrentWeatherListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean test(WeatherEntry weather) {
        // selectedParameter is read on every test, so a new selection applies to later tests.
        // Objects are compared by identity.
        return weather.parameter == this.fragment.viewModel.selectedParameter;
    }
}
