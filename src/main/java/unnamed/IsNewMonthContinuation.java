package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "ch.ubique.client.appinsights.scope.DefaultScopes", f = "DefaultScopes.kt", l = {308, 309}, m = "isNewCalendarMonth", v = 1)
public final class IsNewMonthContinuation extends ContinuationImpl {
    // Keeps a long value across suspension.
    public long J$0;
    public Object result;
    public int label;
    public final DefaultScopes this$0;

    public IsNewMonthContinuation(DefaultScopes defaultScopes, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = defaultScopes;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label, so isNewCalendarMonth resumes with the stored result instead
        // of starting over.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.isNewCalendarMonth(this);
    }
}
