package unnamed;

import ch.admin.meteoswiss.R;
import kotlin.jvm.functions.Function0;

/**
 * The station's name from the metadata database, in the app's language (WeatherstationFragment's
 * stationNameProvider).
 */
public final class StationNameInitializer implements Function0<String> {
    public final WeatherstationFragment fragment;

    public StationNameInitializer(WeatherstationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final String invoke() {
        return fragment.getMetadataDatabaseProvider().getValue()
                .getNameForWeatherstation(fragment.getStationId(), fragment.getString(R.string.lang_param));
    }
}
