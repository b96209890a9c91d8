package unnamed;

import android.os.Bundle;
import android.view.View;
import ch.admin.meteoswiss.flugwetter.FlugwetterOverviewFragment;
import ch.admin.meteoswiss.v3.dangers.DangersMapLakesAirportsFragment;

/** On the aviation overview: opens the airports' warnings map (its airports tab). */
public final class FlughafenClickListener implements View.OnClickListener {
    public final FlugwetterOverviewFragment fragment;
    public final int kind;

    public FlughafenClickListener(FlugwetterOverviewFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        DangersMapLakesAirportsFragment warnings = new DangersMapLakesAirportsFragment();
        Bundle arguments = new Bundle();
        // Tab 2 is the airports tab, as in the app's dangers/airports link.
        arguments.putInt("tab", 2);
        warnings.setArguments(arguments);
        fragment.showFragment(warnings);
    }
}
