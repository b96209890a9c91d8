package unnamed;

import ch.admin.meteoswiss.flugwetter.FlugwetterTextForecastWebFragment;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

/** Kind 0: the aviation text forecasts' tab of the balloon weather forecast, in the user's text language. */
public final class ThreeTabThirdFragmentFactory implements Function0<Fragment> {
    public final int kind;
    public final ThreeTabHostFragment fragment;

    public ThreeTabThirdFragmentFactory(int kind, ThreeTabHostFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Fragment invoke() {
        return FlugwetterTextForecastWebFragment.newInstance("https://app-prod-static.meteoswiss-app.ch/v1/Ballonwetter_"
                + LanguageCodes.toCode(PreferencesHelper.getLanguage(fragment.requireContext())) + ".json");
    }
}
