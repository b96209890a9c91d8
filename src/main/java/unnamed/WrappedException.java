/*
 * Exception type whose constructors pass nulls, a cause alone, or a message and a cause on to
 * BaseException.
 */
package unnamed;

public final class WrappedException extends BaseException {
    public WrappedException() {
        super(null, null);
    }

    public WrappedException(Throwable th) {
        super(th);
    }

    public WrappedException(String str, Throwable th) {
        super(str, th);
    }
}
