/*
 * Iterates over an array by index, advancing position on each call to next and refusing removal.
 */
package unnamed;

import java.util.Iterator;
import kotlin.jvm.internal.markers.KMappedMarker;

public final class ArrayIterator<T> implements Iterator<T>, KMappedMarker {
    public int position;
    public final T[] items;

    public ArrayIterator(T[] tArr) {
        this.items = tArr;
    }

    @Override
    public final boolean hasNext() {
        return this.position < this.items.length;
    }

    @Override
    public final T next() {
        try {
            T[] tArr = this.items;
            int i = this.position;
            // Position is advanced before the read, so a read past the end has to undo the
            // increment.
            this.position = i + 1;
            return tArr[i];
        } catch (ArrayIndexOutOfBoundsException e) {
            // Restores position so that, for an array of length 3, it stays at 3 and hasNext stays
            // false when the no-such-element error is raised.
            this.position--;
            ExceptionsKt.throwNoSuchElement(e.getMessage());
            return null;
        }
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
