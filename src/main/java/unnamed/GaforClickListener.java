package unnamed;

import android.view.View;
import ch.admin.meteoswiss.flugwetter.FlugwetterCosmoHostFragment;
import ch.admin.meteoswiss.flugwetter.FlugwetterOverviewFragment;

/** On the aviation overview, the wind card: opens the COSMO animations (wind by flight level, clouds, temperature). */
public final class GaforClickListener implements View.OnClickListener {
    public final FlugwetterOverviewFragment fragment;
    public final int kind;

    public GaforClickListener(FlugwetterOverviewFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        fragment.showFragment(FlugwetterCosmoHostFragment.newInstance());
    }
}
