/*
 * Two-argument function that reports whether its arguments are equal through
 * `Intrinsics.areEqual`, so two nulls count as equal.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class EqualityFunction implements Function2 {
   @Override
   public final Object invoke(Object first, Object second) {
      return Intrinsics.areEqual(first, second);
   }
}
