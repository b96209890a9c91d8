package unnamed;

import ch.admin.meteoswiss.flugwetter.FlugwetterOverviewFragment;

/** The METAR overview has loaded: its card on the aviation overview shows it. */
public final class MetarDataCallback implements RequestCallbacks.ViewBinder {
    public final FlugwetterOverviewFragment fragment;

    public MetarDataCallback(FlugwetterOverviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResult(Object result, Object loader) {
        fragment.resultQueue.post(result);
    }
}
