/*
 * Click handler on the aviation overview that opens the Swiss aviation forecast text in a web
 * fragment.
 */
package unnamed;

import android.view.View;

import ch.admin.meteoswiss.flugwetter.FlugwetterOverviewFragment;
import ch.admin.meteoswiss.flugwetter.FlugwetterTextForecastWebFragment;

/** On the aviation overview: opens the aviation weather forecast text for Switzerland, in the app's language. */
public final class WeatherForecastClickListener implements View.OnClickListener {
    public final int kind;
    public final FlugwetterOverviewFragment fragment;

    public WeatherForecastClickListener(int kind, FlugwetterOverviewFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // The address is assembled by StringFormatter from the app's language parameter resource,
        // a fixed prefix and the .json suffix. A new fragment instance is created on every click.
        fragment.showFragment(FlugwetterTextForecastWebFragment.newInstance(StringFormatter.format(fragment.requireContext(), ch.admin.meteoswiss.R.string.lang_param,
                new StringBuilder("https://app-prod-static.meteoswiss-app.ch/v1/2._Flugwetterprognose_Schweiz_"), ".json")));
    }
}
