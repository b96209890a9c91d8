/*
 * Holds one DelegateTarget; the constructor's getClass() call throws NullPointerException for
 * null, so delegate is never null.
 */
package unnamed;

public final class HolderWrapper {
    public final DelegateTarget delegate;

    public HolderWrapper(DelegateTarget delegate) {
        delegate.getClass();
        this.delegate = delegate;
    }
}
