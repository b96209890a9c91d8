package unnamed;

import android.graphics.Bitmap;

/**
 * Starts an image download; the bitmap or the error comes back on the main thread.
 */
public final class BitmapLoader<L extends CachedFileLoader2<Bitmap>> {
    public boolean forceReload;
    public RequestCallbacks.ViewBinder<Bitmap, ? super L> onSuccess;
    public RequestCallbacks.ErrorListener onError;

    public void start(L loader) {
        loader.forceReload = forceReload;
        RequestManager.load(loader, onSuccess, onError, null);
    }
}
