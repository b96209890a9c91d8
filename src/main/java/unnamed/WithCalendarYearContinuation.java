/*
 * Holds the state of one suspended withCalendarYear call so control returns to the owner with the
 * saved result when it resumes. The fields keep the block, year text and other values that must
 * survive each suspension.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function1;

@DebugMetadata(c = "ch.ubique.client.appinsights.scope.DefaultScopes", f = "DefaultScopes.kt", l = {203, 205, 206, 207}, m = "withCalendarYear", v = 1)
public final class WithCalendarYearContinuation extends ContinuationImpl {
   public Function1 block;
   public int flags;
   public Object result;
   public int state;
   public String yearText;
   public final SessionChecker owner;

   public WithCalendarYearContinuation(SessionChecker owner, ContinuationImpl continuation) {
      super(continuation);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Setting the sign bit of flags marks this as a resumed call for the owner's method.
      this.flags |= Integer.MIN_VALUE;
      // Passes null as the first argument; on resume the owner reads its saved values from this
      // continuation.
      return this.owner.proceed(null, this);
   }
}
