package unnamed;

import ch.admin.meteoswiss.flugwetter.FlugwetterTextForecastWebFragment;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

/** Kind 0: the aviation text forecasts' tab of the aviation weather forecast for Switzerland (powered flight), in the user's text language. */
public final class ThreeTabFirstFragmentFactory implements Function0<Fragment> {
    public final int kind;
    public final ThreeTabHostFragment fragment;

    public ThreeTabFirstFragmentFactory(int kind, ThreeTabHostFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Fragment invoke() {
        return FlugwetterTextForecastWebFragment.newInstance("https://app-prod-static.meteoswiss-app.ch/v1/2._Flugwetterprognose_Schweiz_"
                + LanguageCodes.toCode(PreferencesHelper.getLanguage(fragment.requireContext())) + ".json");
    }
}
