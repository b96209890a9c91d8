/*
 * Lazily builds a single AppCache and returns it from getCache, synchronizing on INSTANCE so that
 * concurrent first calls create only one cache.
 */
package unnamed;

import android.content.Context;

public final class AppCacheHolder {
    public static final AppCacheHolder INSTANCE;
    public AppCache cache;

    public static AppCache getCache(Context context) {
        AppCacheHolder holder = AppCacheHolder.INSTANCE;
        AppCache result;
        synchronized (holder) {
            if (holder.cache == null) {
                // Uses the application context when there is one, and falls back to the given
                // context when getApplicationContext returns null.
                Context ctx = context.getApplicationContext() != null ? context.getApplicationContext() : context;
                holder.cache = new AppCache(ctx);
            }
            result = holder.cache;
        }
        return result;
    }

    static {
        AppCacheHolder temp = new AppCacheHolder();
        temp.cache = null;
        INSTANCE = temp;
    }
}
