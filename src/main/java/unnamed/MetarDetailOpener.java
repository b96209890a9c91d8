/*
 * When run, pushes a METAR and TAF host screen for the stored title and airport id through the map
 * controller of the fragment's activity.
 */
package unnamed;

import ch.admin.meteoswiss.MapControllerHelper;
import ch.admin.meteoswiss.flugwetter.FlugwetterMetarFragment;
import ch.admin.meteoswiss.flugwetter.FlugwetterMetarTafHostFragment;

/** Opens the METAR and TAF of the airport chosen on the METAR map. */
public final class MetarDetailOpener implements Runnable {
    public final FlugwetterMetarFragment fragment;
    public final String title;
    public final String airportId;

    public MetarDetailOpener(FlugwetterMetarFragment fragment, String title, String airportId) {
        this.fragment = fragment;
        this.title = title;
        this.airportId = airportId;
    }

    @Override
    public final void run() {
        // getActivity() returns null while the fragment is not attached, so this should run only
        // while it is attached.
        MapControllerHelper.pushMapControllerFragment(fragment.getActivity(), FlugwetterMetarTafHostFragment.newInstance(title, airportId), true);
    }
}
