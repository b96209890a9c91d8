/*
 * Builds display text for a list entry that wraps a favorite location, choosing the text by the
 * location's concrete type. Forecast locations and weather stations get distinct long and short
 * labels, any other type yields an empty string, and the location id doubles as the sort key.
 */
package unnamed;

import android.content.Context;

import ch.admin.meteoswiss.R;
import ch.admin.meteoswiss.v3.search.model.FavoriteLocation;
import ch.admin.meteoswiss.v3.search.model.ForecastLocation;
import ch.admin.meteoswiss.v3.search.model.WeatherStation;

public abstract class FavoriteLocationItem extends ListItem {
    public abstract FavoriteLocation getFavoriteLocation();

    public final String formatLabel(Context context) {
        StringBuilder sb = new StringBuilder();
        FavoriteLocation location = getFavoriteLocation();
        // Forecast locations show the localized region word and their warning region; stations
        // show their height followed by the localized unit text.
        if (location instanceof ForecastLocation) {
            ForecastLocation forecastLocation = (ForecastLocation) location;
            StringBuilder sb2 = new StringBuilder();
            sb2.append(context.getString(R.string.region));
            sb2.append(" ");
            sb2.append(forecastLocation.getWarningRegion());
            sb.append(sb2.toString());
        } else if (location instanceof WeatherStation) {
            WeatherStation weatherStation = (WeatherStation) location;
            sb.append(weatherStation.getStation().getHeight());
            sb.append(" ");
            sb.append(context.getString(R.string.search_location_masl));
        }
        return sb.toString();
    }

    public final String formatShortLabel() {
        StringBuilder sb = new StringBuilder();
        if (getFavoriteLocation() instanceof ForecastLocation) {
            if (getFavoriteLocation() instanceof ForecastLocation.Plz) {
                // Plz entries are prefixed with the id divided by 100 using integer division, so
                // an id of 800100 shows as 8001.
                sb.append(getFavoriteLocation().getLocationId() / 100);
                sb.append(" ");
            }
            sb.append(getFavoriteLocation().getName());
        } else if (getFavoriteLocation() instanceof WeatherStation) {
            sb.append(getFavoriteLocation().getName());
        }
        return sb.toString();
    }

    @Override
    public final int getSortKey() {
        return getFavoriteLocation().getLocationId();
    }
}
