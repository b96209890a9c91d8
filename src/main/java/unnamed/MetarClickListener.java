package unnamed;

import android.view.View;
import ch.admin.meteoswiss.flugwetter.FlugwetterLlswcHostFragment;
import ch.admin.meteoswiss.flugwetter.FlugwetterOverviewFragment;

/** On the aviation overview: opens the LLSWC charts (the METAR map is the METAR card's). */
public final class MetarClickListener implements View.OnClickListener {
    public final FlugwetterOverviewFragment fragment;
    public final int kind;

    public MetarClickListener(FlugwetterOverviewFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        fragment.showFragment(FlugwetterLlswcHostFragment.newInstance());
    }
}
