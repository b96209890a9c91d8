/*
 * Resumes the held continuation with Unit when invoked and returns Unit, ignoring the Throwable it
 * is handed.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ContinuationResumer implements Function1 {
    public final CancellableContinuationImpl continuation;

    public ContinuationResumer(CancellableContinuationImpl continuation) {
        this.continuation = continuation;
    }

    @Override
    public final Object invoke(Object p1) {
        Throwable cause = (Throwable) p1;
        Unit result = Unit.INSTANCE;
        this.continuation.resume(result);
        return result;
    }
}
