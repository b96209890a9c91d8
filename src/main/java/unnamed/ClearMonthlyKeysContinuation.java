package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "ch.ubique.client.appinsights.common.data.datastore.AppInsightsDataStore$clearMonthlyKeys$2", f = "AppInsightsDataStore.kt", l = {}, m = "invokeSuspend", v = 1)
public final class ClearMonthlyKeysContinuation extends SuspendLambda implements Function2 {
    // Holds the PreferenceEditor passed to create, which invokeSuspend reads back.
    public Object L$0;
    public final AppInsightsDataStore this$0;

    public ClearMonthlyKeysContinuation(AppInsightsDataStore appInsightsDataStore, Continuation<? super ClearMonthlyKeysContinuation> continuation) {
        super(2, continuation);
        this.this$0 = appInsightsDataStore;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ClearMonthlyKeysContinuation appInsightsDataStore$clearMonthlyKeys$2 = new ClearMonthlyKeysContinuation(this.this$0, continuation);
        appInsightsDataStore$clearMonthlyKeys$2.L$0 = obj;
        return appInsightsDataStore$clearMonthlyKeys$2;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        PreferenceEditor editor = (PreferenceEditor) obj;
        return ((ClearMonthlyKeysContinuation) create(editor, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        PreferenceEditor editor = (PreferenceEditor) this.L$0;
        // Rethrows if the step was resumed with a failure result, so the key is removed only on a
        // normal run.
        ResultKt.throwOnFailure(obj);
        // Only this key is removed; the step then returns Unit.
        editor.remove(this.this$0.monthlyKeysKey);
        return Unit.INSTANCE;
    }
}
