package unnamed;

import android.graphics.Bitmap;

import ch.admin.meteoswiss.flugwetter.FlugwetterOverviewFragment;

/** The wind preview image has loaded: its card on the aviation overview shows it. */
public final class WindPreviewDataCallback implements RequestCallbacks.ViewBinder {
    public final FlugwetterOverviewFragment fragment;

    public WindPreviewDataCallback(FlugwetterOverviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResult(Object result, Object loader) {
        fragment.gaforCards.showImage((Bitmap) result);
    }
}
