/*
 * Suspension state for FileReadScope.readData. It keeps the open stream and scope across its two
 * suspension points, and invokeSuspend stores the resumed value, sets label's top bit, and calls
 * readData again with the owning scope and this object.
 */
package unnamed;

import java.io.FileInputStream;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "androidx.datastore.core.FileReadScope", f = "FileStorage.kt", l = {169, 178}, m = "readData$suspendImpl")
public final class ReadDataContinuation<T> extends ContinuationImpl {

    public final FileReadScope<T> storage;

    public FileInputStream stream;

    public Object scope;

    public Object result;

    public int label;

    public ReadDataContinuation(FileReadScope fileReadScope, ContinuationImpl continuation) {
        super(continuation);
        this.storage = fileReadScope;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return FileReadScope.readData(this.storage, this);
    }
}
