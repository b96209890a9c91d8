package unnamed;

/**
 * Returns its input unchanged, including null.
 */
public final class IdentityFunction implements UnaryFunction {
  @Override
  public final Object apply(Object input) {
    return input;
  }
}
