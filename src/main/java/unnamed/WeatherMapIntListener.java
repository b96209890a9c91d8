package unnamed;

import ch.admin.meteoswiss.CurrentWeatherMapFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class WeatherMapIntListener implements Function1 {
    public final CurrentWeatherMapFragment fragment;

    public WeatherMapIntListener(CurrentWeatherMapFragment currentWeatherMapFragment) {
        this.fragment = currentWeatherMapFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // obj must be an Integer and is passed on unchanged; the result is always Unit.
        this.fragment.showLayerForTab((Integer) obj);
        return Unit.INSTANCE;
    }
}
