package unnamed;

import ch.admin.meteoswiss.flugwetter.FlugwetterOverviewFragment;

/** The GAFOR overview starts loading: its card on the aviation overview shows its progress. */
public final class GaforLoadingCallback implements Runnable {
    public final FlugwetterOverviewFragment fragment;

    public GaforLoadingCallback(FlugwetterOverviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.satelliteCards.showLoading();
    }
}
