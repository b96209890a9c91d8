/*
 * Shows an image file in an ImageView. It first tries the shared BitmapCache and otherwise starts
 * an AsyncImageLoader whose callbacks report back to this loader. The view is tagged with the
 * request before either path runs. deliver sets the bitmap and then calls the optional result
 * callback.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.util.HashMap;

public final class ImageViewLoader {
    public AsyncImageLoader.ErrorListener dispatcher;
    public AsyncImageLoader.ResultCallback callback;

    /**
     * Used for cache hits and reached by the async callbacks; callback may be null, in which case
     * only the view is updated.
     */
    public final void deliver(Bitmap bitmap, ImageRequest request, ImageView view) {
        view.setImageBitmap(bitmap);
        AsyncImageLoader.ResultCallback callbackInp = callback;
        if (callbackInp != null) {
            callbackInp.onResult(bitmap, request);
        }
    }

    public final void load(ImageRequest request, ImageView view) {
        String absolutePath = request.getFile().getAbsolutePath();
        view.setTag(request);
        HashMap<String, BitmapCache.Entry> map = BitmapCache.cache;
        Bitmap bitmap;

        // The lookup, the removal of an expired entry and the lastAccess update all happen under
        // the BitmapCache class lock.
        synchronized(BitmapCache.class) {
            HashMap<String, BitmapCache.Entry> cache = BitmapCache.cache;
            BitmapCache.Entry entry = cache.get(absolutePath);
            if (entry != null) {
                // An entry whose expiry time has already passed is removed and treated as a miss,
                // so the file is loaded again.
                if (entry.expiry < System.currentTimeMillis()) {
                    cache.remove(absolutePath);
                    bitmap = null;
                } else {
                    byte[] data = entry.data;
                    // The cached bytes are decoded on every hit, giving a new Bitmap each time. If
                    // decoding fails and returns null, the file is loaded asynchronously instead.
                    bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                    entry.lastAccess = System.currentTimeMillis();
                }
            } else {
                bitmap = null;
            }
        }

        if (bitmap != null) {
            // fromCache is set only on this path; async loads leave it untouched.
            request.fromCache = true;
            this.deliver(bitmap, request, view);
        } else {
            // On a miss, a fresh AsyncImageLoader reads the file at its absolute path, with
            // separate callbacks for results and errors.
            AsyncImageLoader loader = new AsyncImageLoader<>();
            loader.loader = new BitmapFileLoader(absolutePath);
            loader.resultCallback = new ImageResultCallback(this, view);
            loader.errorCallback = new ImageLoadErrorCallback(this, view, request);
            loader.load(request);
        }
    }
}
