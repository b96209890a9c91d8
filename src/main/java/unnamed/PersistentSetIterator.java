/*
 * Walks set elements in linked order: each next looks up the current key's SetLinks in the map,
 * moves nextKey to links.next and returns the key. The comparison of returnedCount with map.size
 * decides when to stop. Elements cannot be removed through it.
 */
package unnamed;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.Map;

public final class PersistentSetIterator<E> implements Iterator<E>, KAppendable {
    public Object nextKey;
    public final Map<E, SetLinks> map;
    public int returnedCount;
    
    public PersistentSetIterator(final Object nextKey, final Map<E, SetLinks> map) {
        this.nextKey = nextKey;
        this.map = map;
    }
    
    @Override
    public final boolean hasNext() {
        // With three entries, hasNext is true for returnedCount 0, 1 and 2, so exactly size
        // elements are returned.
        return this.returnedCount < this.map.size();
    }
    
    @Override
    public final E next() {
        if (!this.hasNext()) {
            IteratorErrors.noSuchElement();
            return null;
        }
        final Object nextKey = this.nextKey;
        ++this.returnedCount;
        final Map<E, SetLinks> map = this.map;
        final SetLinks links = map.get(nextKey);
        if (links != null) {
            this.nextKey = links.next;
            return (E) nextKey;
        }
        // A null lookup means the stored key can no longer be found in the map.
        throw new ConcurrentModificationException("Hash code of an element (" + nextKey + ") has changed after it was added to the persistent set.");
    }
    
    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
