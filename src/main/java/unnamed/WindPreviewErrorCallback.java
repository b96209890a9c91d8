package unnamed;

import ch.admin.meteoswiss.flugwetter.FlugwetterOverviewFragment;

/** Loading the wind preview image failed: the overview shows the error on its card, and a retry loads it again. */
public final class WindPreviewErrorCallback implements RequestCallbacks.ErrorListener {
    public final FlugwetterOverviewFragment fragment;
    public final ListProvider<?> request;

    public WindPreviewErrorCallback(FlugwetterOverviewFragment fragment, ListProvider<?> request) {
        this.fragment = fragment;
        this.request = request;
    }

    @Override
    public final void onError(Exception e) {
        fragment.handleLoadError(fragment.gaforCards, e, request, fragment::loadWindPreview);
    }
}
