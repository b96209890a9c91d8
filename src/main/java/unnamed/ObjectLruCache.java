/*
 * A SmallSortedMap from Object to Object, built with the given size.
 */
package unnamed;

public final class ObjectLruCache extends SmallSortedMap<Object, Object> {
    public ObjectLruCache(int size) {
        super(size);
    }
}
