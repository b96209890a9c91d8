/*
 * Suspend lambda that adds one session key to a string set kept in DataStore preferences. `create`
 * builds a fresh instance holding the same store and key, and stores the preferences argument in
 * it. `invoke` does that and then runs `invokeSuspend` at once. `invokeSuspend` reads the set
 * under the store's `sessionKeysKey`, treats a missing set as empty, and writes back that set plus
 * the new key.
 */
package unnamed;

import java.util.Set;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.EmptySet;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import androidx.datastore.preferences.core.MutablePreferences;

@DebugMetadata(
    c = "ch.ubique.client.appinsights.common.data.datastore.AppInsightsDataStore$addSessionKey$2",
    f = "AppInsightsDataStore.kt",
    l = {},
    m = "invokeSuspend",
    v = 1
)
public final class AddSessionKeyAction extends SuspendLambda implements Function2 {
   // Holds the MutablePreferences given to `create`; `invokeSuspend` casts and reads it, so it
   // must be set before that step runs.
   public Object preferences;
   public final BackendConfigStore store;
   public final String sessionKey;

   AddSessionKeyAction(BackendConfigStore store, String sessionKey, Continuation<? super AddSessionKeyAction> continuation) {
      super(2, (Continuation)continuation);
      this.store = store;
      this.sessionKey = sessionKey;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      AddSessionKeyAction action = new AddSessionKeyAction(this.store, this.sessionKey, continuation);
      action.preferences = value;
      return action;
   }

   @Override
   public final Object invoke(Object value, Object continuation) {
      MutablePreferences preferences = (MutablePreferences)value;
      return ((AddSessionKeyAction)this.create(preferences, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      MutablePreferences preferences = (MutablePreferences)this.preferences;
      ResultKt.throwOnFailure(result);
      Preferences.Key key = this.store.sessionKeysKey;
      Set keys = (Set)preferences.get(key);
      // `plus` returns a new set, so adding a key that is already there changes nothing: {a} plus
      // b stores {a, b}, while {a} plus a stays {a}.
      preferences.set(key, SetsKt.plus(keys == null ? EmptySet.INSTANCE : keys, this.sessionKey));
      return Unit.INSTANCE;
   }
}
