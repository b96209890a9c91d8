package unnamed;

import android.os.Bundle;
import android.view.View;

import ch.admin.meteoswiss.flugwetter.FlugwetterOverviewFragment;
import ch.admin.meteoswiss.v3.dangers.DangersMapLakesAirportsFragment;

/** On the aviation overview: opens the warnings map of the lakes and airports (its lakes tab). */
public final class OtherWarningsClickListener implements View.OnClickListener {
    public final FlugwetterOverviewFragment fragment;

    public OtherWarningsClickListener(FlugwetterOverviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        DangersMapLakesAirportsFragment warnings = new DangersMapLakesAirportsFragment();
        Bundle arguments = new Bundle();
        // Tab 1 is the lakes tab, as in the app's dangers/lakes link.
        arguments.putInt("tab", 1);
        warnings.setArguments(arguments);
        fragment.showFragment(warnings);
    }
}
