/*
 * Stores the bitmap that arrives on the fragment and has the fragment redraw the overlay.
 */
package unnamed;

import android.graphics.Bitmap;

import ch.admin.meteoswiss.AirQualityFragment;

/**
 * The air quality image has arrived: it becomes the overlay's image.
 */
public final class OverlayImageListener implements RequestCallbacks.ViewBinder<Bitmap, Object> {
    public final AirQualityFragment fragment;
    public final int type;

    public OverlayImageListener(AirQualityFragment fragment, int type) {
        this.fragment = fragment;
        this.type = type;
    }

    @Override
    public final void onResult(Bitmap bitmap, Object loader) {
        // Clearing the loader marks the request as finished before the new bitmap is stored and
        // the overlay refreshed.
        fragment.loader = null;
        fragment.overlayBitmap = bitmap;
        fragment.refreshOverlay();
    }
}
