/*
 * A typed map whose value type is also passed as the base class's third type parameter; the
 * constructor only forwards its node and iterator array to TypedMapBase.
 */
package unnamed;

public final class ArrayBackedMap <K, V> extends TypedMapBase<K, V, V> {
    public ArrayBackedMap(ConcurrentHashMapNode concurrentHashMapNode, MapIteratorBase[] mapIteratorBaseArr) {
        super(concurrentHashMapNode, mapIteratorBaseArr);
    }
}
