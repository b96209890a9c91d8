/*
 * Value provider that returns the shared immutable empty set from Collections on every call.
 */
package unnamed;

import java.util.Collections;

 public final class EmptySetSupplier implements ValueProvider {
   @Override
   public final Object get() {
     return Collections.EMPTY_SET;
   }
 }
