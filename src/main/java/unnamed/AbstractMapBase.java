/*
 * Adapts a node-backed structure to java.util.Map. The three view methods cast this object to
 * ConcurrentHashMapNode and wrap it in a new MapEntrySet, KeySet or ValuesCollection, and size
 * reads that node's size field. A subclass that is not a ConcurrentHashMapNode therefore fails
 * these calls with ClassCastException.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.Collection;
import java.util.Map;
import java.util.Set;

public abstract class AbstractMapBase<K, V> extends AbstractMap<K, V> implements Map<K, V>, MapLike {
    @Override
    public final Set<Map.Entry<K, V>> entrySet() {
        ConcurrentHashMapNode node = (ConcurrentHashMapNode) this;
        return new MapEntrySet<>(node);
    }

    @Override
    public final Set<K> keySet() {
        ConcurrentHashMapNode node = (ConcurrentHashMapNode) this;
        return new KeySet<>(node);
    }

    @Override
    public final Collection<V> values() {
        ConcurrentHashMapNode node = (ConcurrentHashMapNode) this;
        return new ValuesCollection<>(node);
    }

    @Override
    public final int size() {
        return ((ConcurrentHashMapNode) this).size;
    }
}
