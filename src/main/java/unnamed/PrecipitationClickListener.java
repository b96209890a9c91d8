package unnamed;

import android.view.View;
import ch.admin.meteoswiss.AnimationPrecipitationFragment;
import ch.admin.meteoswiss.flugwetter.FlugwetterOverviewFragment;

/** On the aviation overview: opens the precipitation radar animation. */
public final class PrecipitationClickListener implements View.OnClickListener {
    public final FlugwetterOverviewFragment fragment;
    public final int kind;

    public PrecipitationClickListener(FlugwetterOverviewFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        fragment.showFragment(new AnimationPrecipitationFragment());
    }
}
