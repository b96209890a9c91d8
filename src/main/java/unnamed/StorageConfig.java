/*
 * Holder bundling an Android Context with a primary and a secondary Store, all final; it has no
 * behaviour of its own.
 */
package unnamed;

import android.content.Context;

public final class StorageConfig {
    public final Context context;
    public final Store primaryStore;
    public final Store secondaryStore;

    public StorageConfig(Context context, Store primaryStore, Store store) {
        this.context = context;
        this.primaryStore = primaryStore;
        this.secondaryStore = store;
    }
}
