package unnamed;

import ch.admin.meteoswiss.net.model.WebcamOverviewModel;

import ch.admin.meteoswiss.flugwetter.FlugwetterOverviewFragment;

/** The webcam overview has loaded: its card on the aviation overview shows it. */
public final class WebcamDataCallback implements RequestCallbacks.ViewBinder {
    public final FlugwetterOverviewFragment fragment;

    public WebcamDataCallback(FlugwetterOverviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResult(Object result, Object loader) {
        fragment.webcamCards.showWebcams((WebcamOverviewModel) result);
    }
}
