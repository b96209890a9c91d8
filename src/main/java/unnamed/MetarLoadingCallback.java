package unnamed;

import ch.admin.meteoswiss.flugwetter.FlugwetterOverviewFragment;

/** The METAR overview starts loading: its card on the aviation overview shows its progress. */
public final class MetarLoadingCallback implements Runnable {
    public final FlugwetterOverviewFragment fragment;

    public MetarLoadingCallback(FlugwetterOverviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.resultQueue.showLoading();
    }
}
