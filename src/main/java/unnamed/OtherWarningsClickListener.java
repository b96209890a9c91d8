package unnamed;

import android.view.View;

import ch.admin.meteoswiss.flugwetter.FlugwetterOverviewFragment;
import ch.admin.meteoswiss.flugwetter.FlugwetterSigmetHostFragment;

/** On the aviation overview: its SIGMET and airport warnings tile opens the SIGMET host (airports and SIGMET tabs). */
public final class OtherWarningsClickListener implements View.OnClickListener {
    public final FlugwetterOverviewFragment fragment;

    public OtherWarningsClickListener(FlugwetterOverviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.showFragment(FlugwetterSigmetHostFragment.newInstance());
    }
}
