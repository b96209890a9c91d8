/*
 * Walks the records of a RecordArray from startKey up to endKey, yielding a RecordView per record.
 * It fails if the array's epoch changes between steps.
 */
package unnamed;

import java.util.Iterator;
import kotlin.jvm.internal.markers.KMappedMarker;

public final class RecordIterator implements Iterator<Object>, KMappedMarker {
    public final RecordArray arr;
    public final int endKey;

    public RecordIterator(RecordArray arr, int startKey, int endKey) {
        if (arr.isInvalid) {
            SortedEntryArrays.throwConcurrentModification();
        }

        this.arr = arr;
        this.endKey = endKey;
        nextKey = startKey;
        previousEpoch = arr.epoch;
    }

    public final int previousEpoch;
    public int nextKey;

    @Override
    public final boolean hasNext() {
        return nextKey < endKey;
    }

    @Override
    public final Object next() {
        if (arr.epoch != previousEpoch) {
            SortedEntryArrays.throwConcurrentModification();
        }

        int key = nextKey;
        // Each record spans five ints, and slot 3 holds the distance to the next key: at key 2 it
        // reads data[13], and a value of 4 moves nextKey to 6.
        nextKey += arr.data[key * 5 + 3];
        return new RecordView(arr, key, previousEpoch);
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
