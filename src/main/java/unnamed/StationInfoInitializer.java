package unnamed;

import ch.admin.meteoswiss.R;
import ch.admin.meteoswiss.shared.map.WeatherstationInfo;
import kotlin.jvm.functions.Function0;

/**
 * Which measurements the station has (and whether it has a panorama image), from the metadata
 * database (WeatherstationFragment's weatherstationInfoProvider).
 */
public final class StationInfoInitializer implements Function0<WeatherstationInfo> {
    public final WeatherstationFragment fragment;

    public StationInfoInitializer(WeatherstationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final WeatherstationInfo invoke() {
        return fragment.getMetadataDatabaseProvider().getValue()
                .getInfoForWeatherstation(fragment.getStationId(), fragment.getString(R.string.lang_param));
    }
}
