package unnamed;

import ch.admin.meteoswiss.flugwetter.FlugwetterOverviewFragment;

/** Loading the METAR overview failed: the overview shows the error on its card, and a retry loads it again. */
public final class MetarErrorCallback implements RequestCallbacks.ErrorListener {
    public final FlugwetterOverviewFragment fragment;
    public final ListProvider<?> request;

    public MetarErrorCallback(FlugwetterOverviewFragment fragment, ListProvider<?> request) {
        this.fragment = fragment;
        this.request = request;
    }

    @Override
    public final void onError(Exception e) {
        fragment.handleLoadError(fragment.resultQueue, e, request, fragment::loadMetar);
    }
}
