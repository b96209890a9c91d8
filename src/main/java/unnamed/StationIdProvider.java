/*
 * Each invoke reads the station id from the fragment's "stationid" argument.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class StationIdProvider implements Function0<String> {
    public final WeatherstationFragment fragment;

    public StationIdProvider(WeatherstationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final String invoke() {
        String string = fragment.requireArguments().getString("stationid");
        // getClass() acts as a null check: a missing argument fails here with NullPointerException
        // instead of returning null.
        string.getClass();
        return string;
    }
}
