package unnamed;

/**
 * A failed load of the station series: like LoginErrorCallback, it is shown with a retry that
 * loads the series again.
 */
public final class GraphDataErrorCallback implements RequestCallbacks.ErrorListener {
    public final WeatherstationFragment fragment;

    public GraphDataErrorCallback(WeatherstationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(Exception e) {
        if (e instanceof CachedFileLoader2.StaleCacheException) {
            return;
        }
        e.printStackTrace();
        fragment.getRequestQueue().enqueue(new RetryCallback(3, fragment));
        fragment.showError(e);
        ((WeatherStationBinding) fragment.getBinding()).toolbar.setError(new ErrorRetryAction(fragment, e));
    }
}
