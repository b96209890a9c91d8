/*
 * Base for iterable views whose iteration comes from the values() view that subclasses supply,
 * while isEmpty reads the backing storage directly.
 */
package unnamed;

import java.util.Iterator;
import kotlin.jvm.internal.markers.KMappedMarker;

public abstract class AbstractIterableView<K, V> implements Iterable<V>, KMappedMarker {

    public abstract static class KeyCount<K, V, T extends V> {
        public final int count;
        public final TypeKey<? extends K> key;

        public KeyCount(TypeKey<? extends K> key, int count) {
            this.key = key;
            this.count = count;
        }
    }

    public abstract ValueIterable<V> values();

    public final boolean isEmpty() {
        // Because of this cast, isEmpty works only on ArrayBackedView instances; on any other
        // subclass it throws ClassCastException.
        return ((ArrayBackedView) this).storage.size() == 0;
    }

    @Override
    public final Iterator<V> iterator() {
        return values().iterator();
    }
}
