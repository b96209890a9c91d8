/*
 * Keeps the suspended state of ScopeManager.isScopeActive. A stores the resumed result, marks the
 * label and re-enters isScopeActive with this object as its continuation.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.DebugMetadata;

/* compiled from: ScopeManager.kt */
@DebugMetadata(c = "ch.ubique.client.appinsights.scope.ScopeManager", f = "ScopeManager.kt", l = {16}, m = "isScopeActive", v = 1)
public final class IsScopeActiveContinuation extends i91 {
    public Object result;
    public int label;
    public final ScopeManager scopeManager;

    public IsScopeActiveContinuation(ScopeManager scopeManager, i91 continuation) {
        super(continuation);
        this.scopeManager = scopeManager;
    }

    @Override // unnamed.i91
    public final Object A(Object obj) {
        this.result = obj;
        // OR-ing in Integer.MIN_VALUE sets only the sign bit, so the lower bits of label survive
        // the resume.
        this.label |= Integer.MIN_VALUE;
        return this.scopeManager.isScopeActive(null, this);
    }
}
