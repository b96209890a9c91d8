/*
 * Deferred error report. Invoking it passes the stored exception to the stored fragment's
 * showError and returns Unit, so nothing is shown until the holder calls invoke.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FailingTask implements Function0<Unit> {
    public final PollenStationFragment result;
    public final Exception exception;

    public FailingTask(final PollenStationFragment result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    @Override
    public final Unit invoke() {
        this.result.showError(this.exception);
        return Unit.INSTANCE;
    }
}
