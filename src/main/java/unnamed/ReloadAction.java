package unnamed;

import ch.admin.meteoswiss.net.ScheduledLoaderFragment;

/**
 * The retry of a load error view: loads the fragment's data again.
 */
public final class ReloadAction implements Runnable {
    public final ScheduledLoaderFragment fragment;

    public ReloadAction(ScheduledLoaderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.loadData();
    }
}
