/*
 * Opens the local forecast for a tapped postcode area when run. It pushes a LocalForecastFragment
 * for the postcode and name onto the fragment's activity.
 */
package unnamed;

import ch.admin.meteoswiss.MapControllerHelper;
import ch.admin.meteoswiss.WeekForecastMapFragment;

/** Opens the local forecast of the postcode area tapped on the week forecast map. */
public final class FeatureSelectRunnable implements Runnable {
    public final WeekForecastMapFragment fragment;
    public final int plz;
    public final String name;

    public FeatureSelectRunnable(WeekForecastMapFragment fragment, int plz, String name) {
        this.fragment = fragment;
        this.plz = plz;
        this.name = name;
    }

    @Override
    public final void run() {
        // The numeric postcode is turned into its decimal string for newInstance, for example 3000
        // becomes "3000".
        MapControllerHelper.pushMapControllerFragment(fragment.getActivity(),
                LocalForecastFragment.Companion.newInstance(String.valueOf(plz), name), false);
    }
}
