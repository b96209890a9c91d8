package unnamed;

import android.graphics.Bitmap;

import ch.admin.meteoswiss.flugwetter.FlugwetterOverviewFragment;

public final class OverviewBitmapCallback implements Pipeline.Transformer {
    public final FlugwetterOverviewFragment fragment;

    public OverviewBitmapCallback(FlugwetterOverviewFragment flugwetterOverviewFragment) {
        this.fragment = flugwetterOverviewFragment;
    }

    /**
     * Hands each bitmap and its loader to the fragment's requestTracker. The result must be a
     * Bitmap, or the cast throws ClassCastException.
     */
    @Override
    public final Object transform(Object obj, Object obj2) throws CancelException {
        Bitmap bitmap = (Bitmap) obj;
        CachedFileLoader2 cachedFileLoader2 = (CachedFileLoader2) obj2;
        return (Bitmap) this.fragment.requestTracker.process(bitmap, cachedFileLoader2);
    }
}
