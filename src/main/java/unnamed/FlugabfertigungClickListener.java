/*
 * Click listener on the aviation overview. Each click shows a new pressure-difference fragment
 * through the overview fragment.
 */
package unnamed;

import android.view.View;
import ch.admin.meteoswiss.flugwetter.FlugwetterPressureDifferenceFragment;
import ch.admin.meteoswiss.flugwetter.FlugwetterOverviewFragment;

/** On the aviation overview: opens the pressure differences and QNH charts. */
public final class FlugabfertigungClickListener implements View.OnClickListener {
    public final FlugwetterOverviewFragment fragment;
    public final int kind;

    public FlugabfertigungClickListener(FlugwetterOverviewFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // A fresh fragment is created on every click, so each click shows a new screen instance.
        fragment.showFragment(new FlugwetterPressureDifferenceFragment());
    }
}
