/*
 * One-argument function that only null-checks its CallbackArgument and returns Unit; an argument
 * of the wrong type fails the cast.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class NoOpFunction implements Function1 {
   @Override
   public final Object invoke(Object value) {
      ((CallbackArgument)value).getClass();
      return Unit.INSTANCE;
   }
}
