package unnamed;

import ch.admin.meteoswiss.AirQualityFragment;

/**
 * The air quality image failed: the load error shows over the map, with a retry.
 */
public final class OverlayErrorListener implements RequestCallbacks.ErrorListener {
    public final AirQualityFragment fragment;

    public OverlayErrorListener(AirQualityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onError(Exception e) {
        fragment.loader = null;
        if (fragment.getContentView() != null) {
            fragment.onError(e);
        }
    }
}
