/*
 * Holds the state of one suspended runIfNeeded call so that, on resume, control returns to the
 * owner with the saved result. The fields keep values that must survive the suspension.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "androidx.datastore.core.RunOnce", f = "DataStoreImpl.kt", l = {544, 497}, m = "runIfNeeded")
public final class RunIfNeededContinuation extends ContinuationImpl {
   public RunOnce currentLock;
   public Java8Iterator lock;
   public Object result;
   public int state;
   public final RunOnce owner;

   public RunIfNeededContinuation(RunOnce owner, ContinuationImpl continuation) {
      super(continuation);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(final Object result) {
      this.result = result;
      // Setting the sign bit of state is the Kotlin continuation flag the owner's method checks to
      // tell a resumed call from a fresh one.
      this.state |= Integer.MIN_VALUE;
      // Re-enters the owner's method with this continuation, which picks up where the call was
      // suspended.
      return this.owner.runSuspending(this);
   }
}
