package unnamed;

import android.graphics.Bitmap;

import java.io.File;

/**
 * An image download through the file cache, for an ImageView (ImageViewLoader): kept for
 * cacheDuration when the server names no expiry, and scaled down to targetHeight when it is taller.
 */
public class ImageRequest extends CachingRequest {
    public boolean fromCache;
    public int targetHeight;

    public ImageRequest(UrlRequest urlRequest) {
        super(urlRequest);
    }

    public final void setTargetHeight(int targetHeight) {
        this.targetHeight = targetHeight;
    }

    public final long getCacheDuration() {
        return defaultTtl;
    }

    public final void setCacheDuration(long millis) {
        this.defaultTtl = millis;
    }

    public final File getFile() {
        return file;
    }

    @Override
    public Bitmap load() throws Exception {
        Bitmap bitmap = super.load();
        if (targetHeight > 0 && bitmap.getHeight() > targetHeight) {
            int width = Math.max(1, Math.round(bitmap.getWidth() * (float) targetHeight / bitmap.getHeight()));
            bitmap = Bitmap.createScaledBitmap(bitmap, width, targetHeight, true);
        }
        return bitmap;
    }
}
