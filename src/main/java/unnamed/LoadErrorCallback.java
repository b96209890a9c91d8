package unnamed;

/**
 * A failed load of the pollen station screen, handed to the fragment's onLoadError (the only type,
 * 0, that PollenStationFragment passes).
 */
public final class LoadErrorCallback implements RequestCallbacks.ErrorListener {
    public final int type;
    public final PollenStationFragment fragment;

    public LoadErrorCallback(int type, PollenStationFragment fragment) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public void onError(Exception e) {
        fragment.onLoadError(e);
    }
}
