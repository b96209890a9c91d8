/*
 * Runs as a Kotlin function when the toolbar action is clicked. It gets UserPreferences from Koin
 * and stores a new favourite station built from the fragment's current station name and id.
 */
package unnamed;

import org.koin.java.KoinJavaComponent;

import ch.admin.meteoswiss.shared.map.FavoriteWeatherstation;
import ch.admin.meteoswiss.v3.search.model.WeatherStation;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The favourite action of the weather station screen's toolbar: adds the station to the user's
 * stations.
 */
public final class ToolbarActionClickListener implements Function0<Unit> {
    public final WeatherstationFragment fragment;

    public ToolbarActionClickListener(WeatherstationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Unit invoke() {
        UserPreferences preferences = KoinJavaComponent.get(UserPreferences.class);
        // The name is the provider's value at the moment of the click; the two remaining fields
        // are given as 0 and an empty string.
        preferences.addWeatherStation(new WeatherStation(new FavoriteWeatherstation(
                fragment.getStationNameProvider().getValue(), fragment.getStationId(), 0, "")));
        return Unit.INSTANCE;
    }
}
