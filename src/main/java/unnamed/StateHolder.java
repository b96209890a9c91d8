/*
 * Extends ValueSupplier3 with a DispatchFlow of the same element type and a StateContainer state.
 */
package unnamed;

public interface StateHolder<T> extends ValueSupplier3<T> {
    DispatchFlow<T> getFlow();
    StateContainer.State getState();
}
