/*
 * TypedMapBase specialised with the key type as its third type argument; it adds no behaviour.
 */
package unnamed;

public final class KeyedIndexMap<K, V> extends TypedMapBase<K, V, K> {
    public KeyedIndexMap(ConcurrentHashMapNode concurrentHashMapNode, MapIteratorBase[] mapIteratorBaseArr) {
        super(concurrentHashMapNode, mapIteratorBaseArr);
    }
}
