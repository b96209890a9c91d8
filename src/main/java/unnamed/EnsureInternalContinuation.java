/*
 * Carries the suspended state of ScopeDefinition.ensureInternal across suspension: result, flags
 * and map stay in this object between steps. invokeSuspend stores the value it is resumed with and
 * re-enters ensureInternal with this object so the call continues from its saved state.
 */
package unnamed;

import java.util.Map;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
   c = "ch.ubique.client.appinsights.scope.ScopeDefinition",
   f = "ScopeDefinition.kt",
   l = {179, 180},
   m = "ensureInternal$lib_release",
   v = 1
)
public final class EnsureInternalContinuation extends ContinuationImpl {
   public Object result;
   public int flags;
   // Map kept from before the suspension for use after resuming.
   public Map map;
   public final ScopeDefinition owner;

   public EnsureInternalContinuation(ScopeDefinition owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // high bit marks a resumed call
      this.flags |= Integer.MIN_VALUE;
      return this.owner.ensureInternal(this);
   }
}
