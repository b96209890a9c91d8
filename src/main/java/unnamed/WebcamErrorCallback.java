package unnamed;

import ch.admin.meteoswiss.flugwetter.FlugwetterOverviewFragment;

/** Loading the webcam overview failed: the overview shows the error on its card, and a retry loads it again. */
public final class WebcamErrorCallback implements RequestCallbacks.ErrorListener {
    public final FlugwetterOverviewFragment fragment;
    public final ListProvider<?> request;

    public WebcamErrorCallback(FlugwetterOverviewFragment fragment, ListProvider<?> request) {
        this.fragment = fragment;
        this.request = request;
    }

    @Override
    public final void onError(Exception e) {
        fragment.handleLoadError(fragment.webcamCards, e, request, fragment::loadWebcams);
    }
}
