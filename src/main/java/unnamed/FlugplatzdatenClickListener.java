/*
 * Click listener on the aviation overview. Each click shows a new Regtherm list fragment through
 * the overview fragment.
 */
package unnamed;

import android.view.View;
import ch.admin.meteoswiss.flugwetter.FlugwetterOverviewFragment;
import ch.admin.meteoswiss.flugwetter.FlugwetterRegthermListFragment;

/** On the aviation overview: opens the Regtherm soundings of the airfields. */
public final class FlugplatzdatenClickListener implements View.OnClickListener {
    public final FlugwetterOverviewFragment fragment;
    public final int kind;

    public FlugplatzdatenClickListener(FlugwetterOverviewFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // Each click creates a new fragment instance to show.
        fragment.showFragment(new FlugwetterRegthermListFragment());
    }
}
