/*
 * Provides a shared zero-argument lambda, INSTANCE, whose invoke always returns null whatever the
 * context.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class EmptyValueSupplier extends Lambda implements Function0 {
  public static final EmptyValueSupplier INSTANCE = new EmptyValueSupplier(0);

  @Override
  public final Object invoke() {
    return null;
  }

  public EmptyValueSupplier(int arity) {
    super(arity);
  }
}
