package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * Returns its input unchanged, including null.
 */
public final class IdentityFunction implements Function1 {
  @Override
  public final Object apply(Object input) {
    return input;
  }
}
