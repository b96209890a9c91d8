package unnamed;

/**
 * A failed load of the pollen series: a stale cache keeps the graph shown, every other error goes
 * to the fragment's error handling.
 */
public final class SeriesErrorCallback implements RequestCallbacks.ErrorListener {
    public final PollenStationFragment fragment;

    public SeriesErrorCallback(PollenStationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(Exception e) {
        if (e instanceof CachedFileLoader2.StaleCacheException) {
            return;
        }
        fragment.onLoadError(e);
    }
}
