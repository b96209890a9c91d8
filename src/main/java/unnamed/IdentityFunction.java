package unnamed;

/**
 * Returns its input unchanged, including null.
 */
public final class IdentityFunction extends AbstractLambda implements UnaryFunction, Function1 {
  public static final IdentityFunction INSTANCE;

  public IdentityFunction() {
    super(1);
  }

  public IdentityFunction(int arity) {
    super(arity);
  }

  @Override
  public final Object apply(Object input) {
    return input;
  }

  @Override
  public final Object invoke(final Object o) {
    final NodeHolder nodeHolder = (NodeHolder) o;
    nodeHolder.getClass();
    return nodeHolder;
  }

  static {
    INSTANCE = new IdentityFunction(1);
  }
}
