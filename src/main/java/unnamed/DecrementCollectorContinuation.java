/*
 * Holds the state that DataStoreImpl.decrementCollector keeps across a suspension, including the
 * collector, the lock and the resume label. When resumed, it stores the result and calls that
 * method again with itself.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "androidx.datastore.core.DataStoreImpl", f = "DataStoreImpl.kt", l = 544, m = "decrementCollector")
public final class DecrementCollectorContinuation extends ContinuationImpl {
   public DataStoreImpl collector;
   public Object result;
   public int label;
   public CollectorLock lock;
   public final DataStoreImpl<Object> this$0;

   public DecrementCollectorContinuation(DataStoreImpl store, ContinuationImpl completion) {
      super(completion);
      this.this$0 = store;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // the high bit marks that this continuation is being resumed
      this.label |= Integer.MIN_VALUE;
      // The store and this continuation are passed back, so the method picks up at the step
      // recorded in label.
      return DataStoreImpl.decrementCollector(this.this$0, this);
   }
}
