package unnamed;

import ch.admin.meteoswiss.flugwetter.FlugwetterOverviewFragment;

/** The other warnings (airports and lakes) starts loading: its card on the aviation overview shows its progress. */
public final class OtherWarningsLoadingCallback implements Runnable {
    public final FlugwetterOverviewFragment fragment;

    public OtherWarningsLoadingCallback(FlugwetterOverviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.eventBus.showLoading();
    }
}
