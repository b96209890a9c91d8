package unnamed;

/**
 * The pollen station error view's retry, as WeatherstationFragment's RetryCallback type 1: clears
 * the toolbar error and runs the queued recovery actions.
 */
public final class StationRetryAction implements Runnable {
    public final int type;
    public final PollenStationFragment fragment;

    public StationRetryAction(int type, PollenStationFragment fragment) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.getBinding().toolbar.setError(null);
        fragment.getCleanupActions().dispatchHandler.sendEmptyMessage(0);
    }
}
