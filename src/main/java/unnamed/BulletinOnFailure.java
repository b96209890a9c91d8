package unnamed;

/** The warning overview failed to load: the error is shown and the load is queued for a retry. */
public final class BulletinOnFailure implements RequestCallbacks.ErrorListener {
    public final DangersOverviewFragment fragment;

    public BulletinOnFailure(DangersOverviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(Exception e) {
        fragment.onLoadError(e, fragment::loadWarningOverviews);
    }
}
