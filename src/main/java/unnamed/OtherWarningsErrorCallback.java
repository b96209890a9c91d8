package unnamed;

import ch.admin.meteoswiss.flugwetter.FlugwetterOverviewFragment;

/** Loading the other warnings (airports and lakes) failed: the overview shows the error on its card, and a retry loads it again. */
public final class OtherWarningsErrorCallback implements RequestCallbacks.ErrorListener {
    public final FlugwetterOverviewFragment fragment;
    public final ListProvider<?> request;

    public OtherWarningsErrorCallback(FlugwetterOverviewFragment fragment, ListProvider<?> request) {
        this.fragment = fragment;
        this.request = request;
    }

    @Override
    public final void onError(Exception e) {
        fragment.handleLoadError(fragment.eventBus, e, request, fragment::loadOtherWarnings);
    }
}
