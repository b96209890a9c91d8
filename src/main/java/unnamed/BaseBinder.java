/*
 * Abstract base that keeps the ListenerRegistration given at construction.
 */
package unnamed;

public abstract class BaseBinder<A, L> {
    public final ListenerRegistration presenter;
    public BaseBinder(ListenerRegistration presenter, int flags) {
        this.presenter = presenter;
    }
}
