/*
 * Coroutine continuation for SessionChecker.resetMonthlyKeys. invokeSuspend stores the resumed
 * result and sets the sign bit of label, so the re-entered resetMonthlyKeys recognises its own
 * continuation and resumes at the recorded suspension point instead of starting over.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "ch.ubique.client.appinsights.scope.DefaultScopes", f = "DefaultScopes.kt", l = {58, 59}, m = "resetMonthlyKeys", v = 1)
public final class ResetMonthlyKeysContinuation extends ContinuationImpl {
    public final SessionChecker sessionChecker;
    public Object result;
    public int label;

    public ResetMonthlyKeysContinuation(SessionChecker sessionChecker, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.sessionChecker = sessionChecker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.sessionChecker.resetMonthlyKeys(this);
    }
}
