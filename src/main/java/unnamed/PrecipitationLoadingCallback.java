package unnamed;

import ch.admin.meteoswiss.flugwetter.FlugwetterOverviewFragment;

/** The current precipitation image starts loading: its card on the aviation overview shows its progress. */
public final class PrecipitationLoadingCallback implements Runnable {
    public final FlugwetterOverviewFragment fragment;

    public PrecipitationLoadingCallback(FlugwetterOverviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.requestTracker.showLoading();
    }
}
