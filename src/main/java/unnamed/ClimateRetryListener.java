package unnamed;

import ch.admin.meteoswiss.ClimateDetailFragment;

/**
 * Retry of a climate map's error overlay: loads the climate overview and the measure's image again.
 */
public final class ClimateRetryListener implements Runnable {
    public final ClimateDetailFragment fragment;

    public ClimateRetryListener(ClimateDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.getViewModel().reload();
    }
}
