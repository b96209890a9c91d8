/*
 * Effect callback that, when run, registers the component callbacks on the application context. It
 * returns a ComponentCallbacksRegistration that holds the same context and callbacks, for the
 * effect scope to keep.
 */
package unnamed;

import android.content.Context;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ComponentCallbacksRegistrar extends Lambda implements Function1 {
   public final Context context;
   public final AppComponentCallbacks componentCallbacks;

   public ComponentCallbacksRegistrar(Context context, AppComponentCallbacks componentCallbacks) {
      super(1);
      this.context = context;
      this.componentCallbacks = componentCallbacks;
   }

   @Override
   public final Object invoke(Object arg) {
      EffectScope it = (EffectScope)arg;
      // The callbacks go to the application context, not to the context that was passed in.
      this.context.getApplicationContext().registerComponentCallbacks(this.componentCallbacks);
      return new ComponentCallbacksRegistration(this.context, this.componentCallbacks);
   }
}
