/*
 * Lazily produces a value chosen by kind. Kind 0 builds a text-forecast web fragment for the host
 * fragment's context, loading a JSON document whose name ends in the preferred language code. Any
 * other kind resolves the first entry of a list.
 */
package unnamed;

import android.content.Context;

import ch.admin.meteoswiss.flugwetter.FlugwetterTextForecastWebFragment;

import java.util.List;
import kotlin.jvm.functions.Function0;

public final class WeatherForecastSource implements Function0 {
    public final int kind;
    public final Object target;

    public WeatherForecastSource(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                Context context = ((ThreeTabHostFragment) target).getContext();
                String str = StringFormatter.defaultLanguage;
                return FlugwetterTextForecastWebFragment.newInstance("https://app-prod-static.weather-app.example/v1/Segelflugwetter_" + LanguageCodes.toCode(PreferencesHelper.getLanguage(context)) + ".json");
            default:
                // In this case target must be a List whose first element is a ListEntry; an empty
                // list fails at get(0).
                return ((ListEntry) ((List) target).get(0)).resolve();
        }
    }
}
