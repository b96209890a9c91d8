/*
 * Function0 that, on invoke, passes the source's a() result and its c() result, cast to Iterable,
 * to je.h and returns what je.h gives back.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ConcatenatedListSupplier extends Lambda implements Function0 {
   public final gb4 source;

   public ConcatenatedListSupplier(gb4 source) {
      super(0);
      this.source = source;
   }

   @Override
   public final Object invoke() {
      mb4 source = this.source;
      return je.h(source.a(), (Iterable) source.c());
   }
}
