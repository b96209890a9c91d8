package unnamed;

import ch.admin.meteoswiss.flugwetter.FlugwetterOverviewFragment;

/** The wind preview image starts loading: its card on the aviation overview shows its progress. */
public final class WindPreviewLoadingCallback implements Runnable {
    public final FlugwetterOverviewFragment fragment;

    public WindPreviewLoadingCallback(FlugwetterOverviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.gaforCards.showLoading();
    }
}
