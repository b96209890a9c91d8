package unnamed;

/**
 * DEFAULT_EMPTY's supplier always returns null.
 */
public final class DefaultValues {
  /**
   * Created with a supplier that yields null.
   */
  public static final CompositionValue DEFAULT_EMPTY = new CompositionValue<>(EmptyValueSupplier.INSTANCE);
}
