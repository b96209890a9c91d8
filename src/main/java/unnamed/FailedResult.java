/*
 * A result subtype holding a non-null Throwable, built with Integer.MAX_VALUE passed to the base.
 */
package unnamed;

public final class FailedResult<T> extends ResultBase<T> {
    public final Throwable exception;

    public FailedResult(final Throwable t) {
        super(Integer.MAX_VALUE);
        t.getClass();
        this.exception = t;
    }
}
