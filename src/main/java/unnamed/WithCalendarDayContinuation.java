/*
 * Resume state for SessionChecker's suspending withCalendarDay: its fields keep values needed
 * after a suspension, and each resume stores the result and re-enters that method with this
 * continuation.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function1;

@DebugMetadata(c = "ch.ubique.client.appinsights.scope.DefaultScopes", f = "DefaultScopes.kt", l = {112, 114, 115, 116}, m = "withCalendarDay", v = 1)
public final class WithCalendarDayContinuation extends ContinuationImpl {
    public String dayKey;
    public Function1 transform;
    public int savedIndex;
    public Object result;
    public int label;
    public final SessionChecker owner;

    public WithCalendarDayContinuation(SessionChecker sessionChecker, ContinuationImpl continuation) {
        super(continuation);
        this.owner = sessionChecker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit, leaving the low bits of label untouched.
        this.label |= Integer.MIN_VALUE;
        return this.owner.withCalendarDay(null, this);
    }
}
