package unnamed;

import ch.admin.meteoswiss.flugwetter.FlugwetterOverviewFragment;

/**
 * The retry of the aviation overview's error message (kind 0): the failed loads, queued by
 * handleLoadError, run again.
 */
public final class ErrorRetryListener implements Runnable {
    public final int kind;
    public final FlugwetterOverviewFragment fragment;

    public ErrorRetryListener(int kind, FlugwetterOverviewFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.errorDialogShown = false;
        fragment.callbackRunner.dispatchHandler.sendEmptyMessage(0);
    }
}
