package unnamed;

import android.view.View;
import ch.admin.meteoswiss.flugwetter.FlugwetterOverviewFragment;
import ch.admin.meteoswiss.flugwetter.FlugwetterGaforFragment;

/** On the aviation overview, the GAFOR card (GaforOverlayFragment): opens the GAFOR routes map. */
public final class SatelliteClickListener implements View.OnClickListener {
    public final FlugwetterOverviewFragment fragment;
    public final int kind;

    public SatelliteClickListener(FlugwetterOverviewFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        fragment.showFragment(new FlugwetterGaforFragment());
    }
}
