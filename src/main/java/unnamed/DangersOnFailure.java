package unnamed;

/** The storm bulletin failed to load: the error is shown and the load is queued for a retry. */
public final class DangersOnFailure implements RequestCallbacks.ErrorListener {
    public final DangersOverviewFragment fragment;

    public DangersOnFailure(DangersOverviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(Exception e) {
        fragment.onLoadError(e, fragment::loadStormBulletin);
    }
}
