/*
 * Decodes the cached download into a bitmap. Subclasses such as CachedBitmapLoader decide how long
 * the file stays fresh.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;

/**
 * An image from the cached file download, decoded into a Bitmap.
 */
public abstract class CachingRequest extends CachedFileLoader2<Bitmap> {

    public CachingRequest(UrlRequest urlRequest) {
        super(urlRequest);
    }

    @Override
    public Bitmap load() throws Exception {
        // The download must finish first so that `file` holds the bytes. A file that does not
        // decode throws rather than returning null.
        loadWithCache();
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
        if (bitmap == null) {
            throw new IOException("Not an image: " + request.getRequestUri());
        }
        return bitmap;
    }
}
