/*
 * Passes each Integer it receives to the held fragment's showLayerForTab; the fragment is fixed at
 * construction.
 */
package unnamed;

import ch.admin.meteoswiss.CurrentWeatherMapFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class WeatherMapIntListener implements Function1<Integer, Unit> {
    public final CurrentWeatherMapFragment fragment;

    public WeatherMapIntListener(CurrentWeatherMapFragment currentWeatherMapFragment) {
        this.fragment = currentWeatherMapFragment;
    }

    @Override
    public final Unit invoke(Integer obj) {
        // The result is always Unit.
        this.fragment.showLayerForTab(obj);
        return Unit.INSTANCE;
    }
}
