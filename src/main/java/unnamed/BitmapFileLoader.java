package unnamed;

import android.graphics.Bitmap;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * After an image download, keeps the cached file's bytes in BitmapCache for the request's cache
 * duration, and hands the decoded bitmap on.
 */
public final class BitmapFileLoader implements AsyncImageLoader.Loader<Bitmap, ImageRequest, Bitmap> {
    public final String path;

    public BitmapFileLoader(String path) {
        this.path = path;
    }

    @Override
    public Bitmap loadFrom(Bitmap bitmap, ImageRequest request) throws IOException {
        if (request.defaultTtl > 0L) {
            byte[] data = Files.readAllBytes(Paths.get(path));
            synchronized (BitmapCache.class) {
                BitmapCache.cache.put(path, new BitmapCache.Entry(data, System.currentTimeMillis() + request.defaultTtl));
            }
        }
        return bitmap;
    }
}
