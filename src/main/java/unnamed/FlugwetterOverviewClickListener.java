/*
 * Click handler that opens a fresh FlugwetterMetarFragment through MapControllerHelper, using the
 * activity of the held overview fragment.
 */
package unnamed;

import android.view.View;

import ch.admin.meteoswiss.MapControllerHelper;
import ch.admin.meteoswiss.flugwetter.FlugwetterMetarFragment;
import ch.admin.meteoswiss.flugwetter.FlugwetterOverviewFragment;

public final class FlugwetterOverviewClickListener implements View.OnClickListener {
    public final FlugwetterOverviewFragment fragment;

    public FlugwetterOverviewClickListener(FlugwetterOverviewFragment flugwetterOverviewFragment) {
        this.fragment = flugwetterOverviewFragment;
    }

    @Override
    public final void onClick(View view) {
        // A new fragment instance is created on every click, so no state carries over from one
        // opening to the next.
        MapControllerHelper.showMapControllerFragment2(this.fragment.getActivity(), new FlugwetterMetarFragment(), false);
    }
}
