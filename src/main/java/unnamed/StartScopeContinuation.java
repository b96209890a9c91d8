/*
 * Suspension frame for ScopeManager.startScope. It stores the resume result, the state label and
 * the values kept across suspension points.
 */
package unnamed;

import java.util.Map;

@SuspendDebugInfo(
   c = "ch.ubique.client.appinsights.scope.ScopeManager",
   f = "ScopeManager.kt",
   l = {22, 23, 24},
   m = "startScope",
   v = 1
)
public final class StartScopeContinuation extends SuspendFrame {
   public Object result;
   public int label;
   public final ScopeManager scopeManager;
   public Map attributes;
   public Long startedAt;
   public Long endedAt;
   public long durationNanos;

   public StartScopeContinuation(ScopeManager scopeManager, SuspendFrame completion) {
      super(completion);
      this.scopeManager = scopeManager;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      // Setting the sign bit marks the frame as being resumed. startScope can then reuse this
      // object instead of wrapping it in a new frame.
      this.label |= Integer.MIN_VALUE;
      // The real arguments come back from the frame, so nulls are passed here.
      return this.scopeManager.startScope(null, null, this);
   }
}
