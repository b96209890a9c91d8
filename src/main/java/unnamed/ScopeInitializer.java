/*
 * Finishes the given scope and then runs it through ScopeRunner with an empty string and a new
 * callback.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ScopeInitializer implements Function1 {
   @Override
   public final Object invoke(Object value) {
      ScopeHost.Scope scope = (ScopeHost.Scope) value;
      // finish is called before run, so the runner sees the scope already finished.
      scope.finish();
      ScopeRunner.run(scope, "", new CoreCallback());
      return Unit.INSTANCE;
   }
}
