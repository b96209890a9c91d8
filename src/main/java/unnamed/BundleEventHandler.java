package unnamed;

import android.os.Bundle;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BundleEventHandler implements Function2 {
    public final LocationsSettingsFragment owner;

    public BundleEventHandler(LocationsSettingsFragment owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        String str = (String) obj;
        Bundle bundle = (Bundle) obj2;
        String canonicalName = LocationsSettingsFragment.Companion.getCANONICAL_NAME();
        // Both getClass calls throw NullPointerException on a null key or bundle before any
        // lookup.
        str.getClass();
        bundle.getClass();
        if (bundle.getInt(LocationSearchFragment.Companion.getRESULT_KEY_RESULT_CODE()) == LocationSearchFragment.DEFAULT_VALUE) {
            this.owner.applySearchResult(bundle);
        }
        return Unit.INSTANCE;
    }
}
