/*
 * Continuation state for the suspending ScopeEntityQueries.endByTimeout. It keeps the owner, the
 * latest result and a label, and on resumption calls endByTimeout again with itself so that method
 * can continue where it stopped.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

@Metadata(c = "ch.ubique.client.appinsights.ScopeEntityQueries", f = "ScopeEntityQueries.kt", l = {293}, m = "endByTimeout", v = 1)
public final class EndByTimeoutContinuation extends ContinuationImpl {

   public Object result;
   public int label;
   public final ScopeEntityQueries owner;


   public EndByTimeoutContinuation(ScopeEntityQueries owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Setting the sign bit marks this continuation as resuming, which endByTimeout can test when
      // it is re-entered.
      this.label |= Integer.MIN_VALUE;
      return this.owner.endByTimeout(null, this);
   }
}
