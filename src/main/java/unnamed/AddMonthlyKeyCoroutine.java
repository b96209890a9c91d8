/*
 * Appends one month key to the set of monthly keys stored in a preferences object. invoke passes
 * the preferences to create, which builds a fresh instance and stores them in the preferences
 * field; invokeSuspend then reads that field. So create must run before invokeSuspend. The body
 * has no suspension points and ends by returning Unit.
 */
package unnamed;

import java.util.Set;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.EmptySet;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import androidx.datastore.preferences.core.MutablePreferences;

@DebugMetadata(c = "ch.ubique.client.appinsights.common.data.datastore.AppInsightsDataStore$addMonthlyKey$2", f = "AppInsightsDataStore.kt", l = {}, m = "invokeSuspend", v = 1)
// Coroutine that adds the month key to the stored set of monthly keys
public final class AddMonthlyKeyCoroutine extends SuspendLambda implements Function2 {
    public Object preferences;
    public final AppInsightsDataStore outerReceiver;
    public final String monthKey;

    public AddMonthlyKeyCoroutine(
            AppInsightsDataStore outerReceiver,
            String monthKey,
            Continuation<? super AddMonthlyKeyCoroutine> completion
    ) {
        super(2, (Continuation) completion);
        this.outerReceiver = outerReceiver;
        this.monthKey = monthKey;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        AddMonthlyKeyCoroutine coroutine = this;
        MutablePreferences mutablePrefs = (MutablePreferences) coroutine.preferences;
        // A failed result passed in is rethrown here, before any preference is read or written.
        ResultKt.throwOnFailure(result);
        AppInsightsDataStore outerReceiver = coroutine.outerReceiver;

        Preferences.Key key = outerReceiver.monthlyKeysKey;
        // A missing entry is treated as an empty set, so the first key still gets stored.
        Set storedKeys = (Set) mutablePrefs.get(key);
        if (storedKeys == null) {
            storedKeys = (Set) EmptySet.INSTANCE;
        }

        Set monthlyKeys = CollectionUtils2.plus(storedKeys, coroutine.monthKey);
        // The new set replaces the old value under the same key.
        mutablePrefs.set(key, monthlyKeys);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((AddMonthlyKeyCoroutine) create(
                (MutablePreferences) p1,
                (Continuation) p2
        )).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        AddMonthlyKeyCoroutine coroutine = new AddMonthlyKeyCoroutine(this.outerReceiver, this.monthKey, completion);
        coroutine.preferences = value;
        return coroutine;
    }
}
