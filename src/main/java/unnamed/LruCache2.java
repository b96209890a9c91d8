/*
 * Wraps an access-ordered LinkedHashMap, so reads move entries to the end and iteration starts at
 * the least recently used entry.
 */
package unnamed;

import java.util.LinkedHashMap;

public final class LruCache2<K, V> {
    // access-ordered map
    public final LinkedHashMap<K, V> map = new LinkedHashMap<>(0, 0.75f, true);
}
