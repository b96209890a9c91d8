package unnamed;

import android.view.View;
import ch.admin.meteoswiss.flugwetter.FlugwetterOverviewFragment;
import ch.admin.meteoswiss.flugwetter.FlugwetterSatelliteFragment;

/** On the aviation overview: opens the satellite animation of the cloud top height, from now on. */
public final class SatelliteClickListener implements View.OnClickListener {
    public final FlugwetterOverviewFragment fragment;
    public final int kind;

    public SatelliteClickListener(FlugwetterOverviewFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        fragment.showFragment(FlugwetterSatelliteFragment.newCloudTopHeight(System.currentTimeMillis()));
    }
}
