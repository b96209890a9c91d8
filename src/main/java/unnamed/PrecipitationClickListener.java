package unnamed;

import android.view.View;
import ch.admin.meteoswiss.PrecipitationTabsFragment;
import ch.admin.meteoswiss.flugwetter.FlugwetterOverviewFragment;

/**
 * On the aviation overview: opens the precipitation screen (radar animation first). Its animation
 * needs that screen as host for its status text.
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
        fragment.showFragment(new PrecipitationTabsFragment());
    }
}
