/*
 * Continuation state for a suspended call to source.n: on resume it records the result, marks the
 * call as resumed and re-enters n.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "androidx.lifecycle.CoroutineLiveData", f = "CoroutineLiveData.kt", l = 228, m = "clearSource$lifecycle_livedata", v = 1)
public final class ClearSourceContinuation extends i91 {
    public Object result;
    public int label;
    public final mc1<Object> source;

    public ClearSourceContinuation(mc1 liveData, i91 continuation) {
        super(continuation);
        this.source = liveData;
    }

    @Override
    public final Object A(Object obj) {
        this.result = obj;
        // Setting the sign bit of label tells n that it is being resumed rather than called fresh,
        // while the lower bits keep the suspension point.
        this.label |= Integer.MIN_VALUE;
        return this.source.n(this);
    }
}
