/*
 * Keeps a suspended withCalendarQuarter call's saved locals, its resume label and the last result
 * between resumptions.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function1;

@DebugMetadata(c = "ch.ubique.client.appinsights.scope.DefaultScopes", f = "DefaultScopes.kt", l = {181, 183, 184, 185}, m = "withCalendarQuarter", v = 1)
public final class WithCalendarQuarterContinuation extends ContinuationImpl {
	public String str;
	public Function1 quarter;
	public int savedInt;
	public Object result;
	public int label;
	public final SessionChecker scope;

	public WithCalendarQuarterContinuation(SessionChecker sessionChecker, ContinuationImpl completion) {
		super(completion);
		this.scope = sessionChecker;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		this.result = obj;
		// In Kotlin's state-machine convention, setting the sign bit of label marks this call as a
		// resumption with this object rather than a fresh call. The function clears the bit before
		// dispatching on the label.
		this.label |= Integer.MIN_VALUE;
		return this.scope.withCalendarQuarter(null, this);
	}
}
