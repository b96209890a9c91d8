package unnamed;

import ch.admin.meteoswiss.flugwetter.FlugwetterOverviewFragment;

/** The webcam overview starts loading: its card on the aviation overview shows its progress. */
public final class WebcamLoadingCallback implements Runnable {
    public final FlugwetterOverviewFragment fragment;

    public WebcamLoadingCallback(FlugwetterOverviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.webcamCards.showLoading();
    }
}
