package unnamed;

import android.view.View;
import ch.admin.meteoswiss.flugwetter.FlugwetterOverviewFragment;
import ch.admin.meteoswiss.flugwetter.FlugwetterRadarHostFragment;

/**
 * On the aviation overview: opens the aviation radar host (radar animation with the aviation data
 * first, then the satellite cloud and icing layers).
 */
public final class PrecipitationClickListener implements View.OnClickListener {
    public final FlugwetterOverviewFragment fragment;
    public final int kind;

    public PrecipitationClickListener(FlugwetterOverviewFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        fragment.showFragment(FlugwetterRadarHostFragment.newInstance());
    }
}
