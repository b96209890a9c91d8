package unnamed;

/**
 * Queued by PollenStationFragment.onLoadError: loads the current pollen and the series again when
 * the queue runs (on the error view's retry).
 */
public final class ErrorRecoveryAction implements Runnable {
    public final PollenStationFragment fragment;

    public ErrorRecoveryAction(PollenStationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.loadCurrentPollen();
        fragment.loadSeries();
    }
}
