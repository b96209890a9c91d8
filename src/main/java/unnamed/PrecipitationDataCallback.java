package unnamed;

import android.graphics.Bitmap;

import ch.admin.meteoswiss.flugwetter.FlugwetterOverviewFragment;

/** The current precipitation image has loaded: its card on the aviation overview shows it. */
public final class PrecipitationDataCallback implements RequestCallbacks.ViewBinder {
    public final FlugwetterOverviewFragment fragment;

    public PrecipitationDataCallback(FlugwetterOverviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResult(Object result, Object loader) {
        fragment.requestTracker.showImage((Bitmap) result);
    }
}
