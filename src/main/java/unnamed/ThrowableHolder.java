/*
 * Holds an optional throwable and maps it: null stays null, wrapped exceptions are unwrapped,
 * cancellations are copied with their message, and any other throwable is passed to the given
 * function.
 */
package unnamed;

import java.util.concurrent.CancellationException;
import kotlin.jvm.functions.Function1;

public final class ThrowableHolder {
    public final Throwable throwable;

    public ThrowableHolder(Throwable th) {
        this.throwable = th;
    }

    public final Throwable mapThrowable(Function1<? super Throwable, ? extends Throwable> function1) {
        Throwable th = this.throwable;
        if (th == null) {
            return null;
        }
        if (th instanceof WrappedException) {
            return ((WrappedException) th).unwrap();
        }
        // Checked after the wrapper case, so a throwable that matches both is unwrapped.
        if (th instanceof CancellationException) {
            return ExceptionCopier.copy(((CancellationException) th).getMessage(), th);
        }
        return function1.invoke(th);
    }
}
