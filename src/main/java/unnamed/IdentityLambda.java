/*
 * Single-argument Kotlin function that returns its argument unchanged; IDENTITY is a shared
 * instance built with arity 1.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class IdentityLambda extends Lambda<Object> implements Function1<Object, Object> {
   public static final IdentityLambda IDENTITY = new IdentityLambda(1);

   @Override
   public final Object invoke(Object value) {
      return value;
   }

   public IdentityLambda(int arity) {
      super(arity);
   }
}
