package unnamed;

import ch.admin.meteoswiss.flugwetter.FlugwetterOverviewFragment;

/** The GAFOR overview has loaded: its card on the aviation overview shows it. */
public final class GaforDataCallback implements RequestCallbacks.ViewBinder {
    public final FlugwetterOverviewFragment fragment;

    public GaforDataCallback(FlugwetterOverviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResult(Object result, Object loader) {
        fragment.satelliteCards.post(result);
    }
}
