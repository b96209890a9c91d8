package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Queued by PollenStationFragment.onLoadError: loads the current pollen and the series again when
 * the queue runs (on the error view's retry), and as the toolbar's retry item.
 */
public final class ErrorRecoveryAction implements Runnable, Function0<Unit> {
    public final PollenStationFragment fragment;

    public ErrorRecoveryAction(PollenStationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.loadCurrentPollen();
        fragment.loadSeries();
    }

    @Override
    public final Unit invoke() {
        run();
        return Unit.INSTANCE;
    }
}
