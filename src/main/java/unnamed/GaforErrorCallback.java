package unnamed;

import ch.admin.meteoswiss.flugwetter.FlugwetterOverviewFragment;

/** Loading the GAFOR overview failed: the overview shows the error on its card, and a retry loads it again. */
public final class GaforErrorCallback implements RequestCallbacks.ErrorListener {
    public final FlugwetterOverviewFragment fragment;
    public final ListProvider<?> request;

    public GaforErrorCallback(FlugwetterOverviewFragment fragment, ListProvider<?> request) {
        this.fragment = fragment;
        this.request = request;
    }

    @Override
    public final void onError(Exception e) {
        fragment.handleLoadError(fragment.satelliteCards, e, request, fragment::onShow);
    }
}
