package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The toolbar's error action of the weather station screen: shows the failed load's error again.
 */
public final class ErrorRetryAction implements Function0<Unit> {
    public final WeatherstationFragment fragment;
    public final Exception error;

    public ErrorRetryAction(WeatherstationFragment fragment, Exception error) {
        this.fragment = fragment;
        this.error = error;
    }

    @Override
    public final Unit invoke() {
        fragment.showError(error);
        return Unit.INSTANCE;
    }
}
