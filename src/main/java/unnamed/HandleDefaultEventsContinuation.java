package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "ch.ubique.client.appinsights.AppInsightsLifecycle", f = "AppInsightsLifecycle.kt", l = {71, 79, 82, 85, 88, 91, 94, 100, 104}, m = "handleDefaultEvents", v = 1)
public final class HandleDefaultEventsContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final AppInsightsLifecycle this$0;

    public HandleDefaultEventsContinuation(AppInsightsLifecycle appInsightsLifecycle, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = appInsightsLifecycle;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label before re-entering handleDefaultEvents with this object, so
        // that method can tell a resumption from a first call.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.handleDefaultEvents(this);
    }
}
