/*
 * Acts as an empty composable body: given a composer and change flags, it skips the group whenever
 * the composer need not execute.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ContentLambda2 implements Function2 {
   @Override
   public final Object invoke(Object o, Object o1) {
      ComposeScope composer = (ComposeScope) o;
      int changed = (Integer) o1;
      if (!composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
         composer.skipToGroupEnd();
      }
      return Unit.INSTANCE;
   }
}
