/*
 * Stores a foreground duration in a preference map as a suspend lambda with two arguments. invoke
 * builds a fresh copy bound to the given map with create, then runs its body at once; the body
 * writes the duration under the data store's key.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "ch.ubique.client.appinsights.common.data.datastore.AppInsightsDataStore$setForegroundDuration$2", f = "AppInsightsDataStore.kt", l = {}, m = "invokeSuspend", v = 1)
public final class SetForegroundDurationContinuation extends SuspendLambda implements Function2 {
   // The preference map for this run, set by create before invokeSuspend reads it.
   public Object scope;
   public final BackendConfigStore dataStore;
   public final long duration;

   public SetForegroundDurationContinuation(BackendConfigStore dataStore, long duration, Continuation<? super SetForegroundDurationContinuation> continuation) {
      super(2, (Continuation) continuation);
      this.dataStore = dataStore;
      this.duration = duration;
   }

   @Override
   public final Object invokeSuspend(final Object result) {
      // The map is read before the result check, but nothing is written until the check passes.
      PreferenceMap preferences = (PreferenceMap) this.scope;
      // Rethrows the failure if the lambda was resumed with one.
      ResultKt.throwOnFailure(result);
      preferences.put(this.dataStore.foregroundDurationKey, new Long(this.duration));
      return Unit.INSTANCE;
   }

   @Override
   public final Object invoke(Object value, Object continuation) {
      PreferenceMap preferences = (PreferenceMap) value;
      // Each call gets its own instance, so concurrent invocations do not share the scope field.
      return ((SetForegroundDurationContinuation) this.create(preferences, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      // The data store and duration are copied so the new instance writes the same value.
      SetForegroundDurationContinuation created = new SetForegroundDurationContinuation(this.dataStore, this.duration, continuation);
      created.scope = value;
      return created;
   }

}
