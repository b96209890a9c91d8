/*
 * Accepts a Long, discards it and returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class NoOpLongConsumer implements Function1 {
   @Override
   public final Object invoke(Object value) {
      ((Long) value).longValue();
      return Unit.INSTANCE;
   }
}
