package unnamed;

import android.view.View;
import ch.admin.meteoswiss.flugwetter.FlugwetterGaforFragment;
import ch.admin.meteoswiss.flugwetter.FlugwetterOverviewFragment;

/** On the aviation overview: opens the GAFOR routes map. */
public final class GaforClickListener implements View.OnClickListener {
    public final FlugwetterOverviewFragment fragment;
    public final int kind;

    public GaforClickListener(FlugwetterOverviewFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        fragment.showFragment(new FlugwetterGaforFragment());
    }
}
