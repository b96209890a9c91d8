package unnamed;

import android.view.View;
import ch.admin.meteoswiss.flugwetter.FlugwetterMetarFragment;
import ch.admin.meteoswiss.flugwetter.FlugwetterOverviewFragment;

/** On the aviation overview: opens the METAR map of the airports. */
public final class MetarClickListener implements View.OnClickListener {
    public final FlugwetterOverviewFragment fragment;
    public final int kind;

    public MetarClickListener(FlugwetterOverviewFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        fragment.showFragment(new FlugwetterMetarFragment());
    }
}
