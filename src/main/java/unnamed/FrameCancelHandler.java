/*
 * A cancellation callback that ignores the given cause, cancels the held registry handle and
 * returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FrameCancelHandler implements Function1 {
    public final Cancellable2 handle;

    public FrameCancelHandler(Cancellable2 handle) {
        this.handle = handle;

    }

    @Override
    public final Object invoke(Object obj) {
        Throwable cause = (Throwable) obj;
        this.handle.cancel();
        return Unit.INSTANCE;
    }
}
