/*
 * Compares two consecutive home states and returns which of precipitation, sunshine and
 * temperature have just become a success, or null when none has.
 */
package unnamed;

import ch.admin.meteoswiss.v3.home.HomeFragment;
import java.util.Set;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function2;

public final class ChangedParameterCollector implements Function2 {
    @Override
    public final Object invoke(Object previousObject, Object currentObject) {
        // Both arguments must be HomeState; the casts throw otherwise.
        HomeState previous = (HomeState) previousObject;
        HomeState current = (HomeState) currentObject;
        String tag = HomeFragment.Companion.getTAG();
        previous.getClass();
        current.getClass();
        Set changed = SetsKt.createSetBuilder();
        // Only the transition counts: a parameter that was already successful before, or is still
        // not successful now, is left out.
        if (!(previous.precipitation instanceof Resource.ResourceSuccess) && (current.precipitation instanceof Resource.ResourceSuccess)) {
            changed.add(HomeState.Parameter.PRECIPITATION);
        }
        if (!(previous.sunshine instanceof Resource.ResourceSuccess) && (current.sunshine instanceof Resource.ResourceSuccess)) {
            changed.add(HomeState.Parameter.SUNSHINE);
        }
        if (!(previous.temperature instanceof Resource.ResourceSuccess) && (current.temperature instanceof Resource.ResourceSuccess)) {
            changed.add(HomeState.Parameter.TEMPERATURE);
        }
        Set build = SetsKt.build(changed);
        // An empty result becomes null, so any non-null set holds one to three parameters.
        if (!build.isEmpty()) {
            return build;
        }
        return null;
    }
}
