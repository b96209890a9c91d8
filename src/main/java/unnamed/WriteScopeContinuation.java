/*
 * Suspension state for FileStorageConnection.writeScope, keeping four values across suspension
 * plus the resume label and the delivered result. invokeSuspend stores the result and re-enters
 * writeScope with this object.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "androidx.datastore.core.FileStorageConnection", f = "FileStorage.kt", l = {214, 118}, m = "writeScope")
public final class WriteScopeContinuation extends ContinuationImpl {
    public FileStorageConnection L$0;
    public Object L$1;
    public Object L$2;
    public StorageWriteScope L$3;
    public int label;
    public Object result;
    public final FileStorageConnection<Object> this$0;

    public WriteScopeContinuation(FileStorageConnection connection, Continuation continuation) {
        super(continuation);
        this.this$0 = connection;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit flags a resumption so writeScope continues from label using this object's
        // fields.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.writeScope(null, this);
    }
}
