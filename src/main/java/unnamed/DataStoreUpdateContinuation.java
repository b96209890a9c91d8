/*
 * Holds the state that DataStoreEngine.handleUpdate keeps across its suspension points: a saved
 * value, store and lock, plus the resume result and the state label.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "androidx.datastore.core.DataStoreImpl", f = "DataStoreImpl.kt", l = {237, 243, 246}, m = "handleUpdate")
public final class DataStoreUpdateContinuation extends ContinuationImpl {
    public Object savedValue;
    public DataStoreEngine savedStore;
    public MutexLock savedLock;
    public Object result;
    public int label;
    public final DataStoreEngine<Object> store;

    public DataStoreUpdateContinuation(DataStoreEngine store, Continuation completion) {
        super(completion);
        this.store = store;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the top bit of label lets handleUpdate tell a resumption from a first call. The
        // value argument is null because this object's fields carry the saved state.
        this.label |= Integer.MIN_VALUE;
        return DataStoreEngine.handleUpdate(this.store, null, this);
    }
}
