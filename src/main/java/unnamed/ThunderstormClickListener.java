/*
 * Click handler that opens the emagram screen through the overview fragment's showFragment.
 */
package unnamed;

import android.view.View;
import ch.admin.meteoswiss.flugwetter.FlugwetterEmagramFragment;
import ch.admin.meteoswiss.flugwetter.FlugwetterOverviewFragment;

/** On the aviation overview: opens the emagrams (convection and thunderstorm potential). */
public final class ThunderstormClickListener implements View.OnClickListener {
    public final FlugwetterOverviewFragment fragment;
    public final int kind;

    public ThunderstormClickListener(FlugwetterOverviewFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // A new fragment instance is created on every click.
        fragment.showFragment(new FlugwetterEmagramFragment());
    }
}
