/*
 * Provides a one-argument lambda that returns its input unchanged through both invoke and apply.
 * INSTANCE is built with arity 1 in the static block, as the no-argument constructor also does.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class IdentityFunction extends Lambda implements Function1 {
  public static final IdentityFunction INSTANCE;

  public IdentityFunction() {
    super(1);
  }

  public IdentityFunction(int arity) {
    super(arity);
  }

  public final Object apply(Object input) {
    return input;
  }

  @Override
  public final Object invoke(final Object o) {
    return o;
  }

  static {
    INSTANCE = new IdentityFunction(1);
  }
}
