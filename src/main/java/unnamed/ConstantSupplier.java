/*
 * Component factory that ignores the container and hands back the same object it was built with.
 */
package unnamed;

public final class ConstantSupplier implements ComponentFactory {

  public final Object value;

  public ConstantSupplier(Object value) {
    this.value = value;
  }

  @Override
  public final Object create(ComponentContainer container) {
    return value;
  }
}
