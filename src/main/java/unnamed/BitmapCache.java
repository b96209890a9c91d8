package unnamed;

import java.util.HashMap;

/**
 * The image bytes that ImageViewLoader decodes again without a file read, by file path, each until
 * its expiry (wall-clock milliseconds).
 */
public final class BitmapCache {
    public static final HashMap<String, Entry> cache = new HashMap<>();

    public static final class Entry {
        public final byte[] data;
        public final long expiry;
        public long lastAccess;

        public Entry(byte[] data, long expiry) {
            this.data = data;
            this.expiry = expiry;
            this.lastAccess = System.currentTimeMillis();
        }
    }
}
