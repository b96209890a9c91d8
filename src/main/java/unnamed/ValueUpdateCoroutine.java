/*
 * A coroutine body for a preferences edit that adds key to the set stored under the store's
 * yearlyKeysKey, starting from an empty set when none is stored. invoke makes a fresh instance
 * through create, bound to the given MutablePreferences, and runs invokeSuspend straight away. The
 * body has no suspension point, so it completes within that single call and returns Unit.
 */
package unnamed;

import java.util.Set;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.EmptySet;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import androidx.datastore.preferences.core.MutablePreferences;

@CoroutineDebugInfo(c = "ch.ubique.client.appinsights.common.data.datastore.AppInsightsDataStore$addYearlyKey$2", f = "AppInsightsDataStore.kt", l = {}, m = "invokeSuspend", v = 1)
public final class ValueUpdateCoroutine extends SuspendLambda implements Function2 {
    // Set by create before invokeSuspend runs, which reads it as MutablePreferences.
    public Object preferences;
    public final BackendConfigStore store;
    public final String key;

    public ValueUpdateCoroutine(BackendConfigStore store, String key, Continuation<? super ValueUpdateCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.store = store;
        this.key = key;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        MutablePreferences prefs = (MutablePreferences) this.preferences;
        // A failure passed in as the resume result is rethrown before the preferences are touched.
        ResultKt.throwOnFailure($result);
        PreferenceStore.Key yearlyKeysKey = store.yearlyKeysKey;
        Set yearlyKeys = (Set) prefs.get(yearlyKeysKey);
        // The set built by addElement is written back under the same key, replacing the stored
        // one.
        prefs.put(yearlyKeysKey, CollectionUtils2.addElement(yearlyKeys == null ? EmptySet.INSTANCE : yearlyKeys, key));
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object prefs, Object continuation) {
        MutablePreferences mutablePreferences = (MutablePreferences) prefs;
        return ((ValueUpdateCoroutine) create(mutablePreferences, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object preferences, Continuation continuation) {
        // Each call builds a new instance sharing store and key, so the same body can run against
        // different preferences objects.
        ValueUpdateCoroutine coroutine = new ValueUpdateCoroutine(this.store, this.key, continuation);
        coroutine.preferences = preferences;
        return coroutine;
    }
}
