/*
 * Wraps a ListIterator of the delegate with its directions swapped. Forward moves here step
 * backward in the delegate, and index queries are mirrored against the list size. All mutating
 * operations throw UnsupportedOperationException.
 */
package unnamed;

import java.util.List;
import java.util.ListIterator;
import kotlin.jvm.internal.markers.KMappedMarker;

// walks the backing list of a ReadOnlyList in reverse order
public final class ReadOnlyListIterator implements ListIterator, KMappedMarker {
    public final ReadOnlyList list;
    public final ListIterator reversedIterator;

    public ReadOnlyListIterator(ReadOnlyList list, int index) {
        this.list = list;
        List delegate = list.delegate;
        // The position is checked against the wrapping list before the delegate iterator is opened
        // at it.
        int position = CollectionsJVM.checkPositionIndex(index, list);
        this.reversedIterator = delegate.listIterator(position);
    }

    @Override
    public final void add(Object element) {
        String message = "Operation is not supported for read-only collection";
        throw new UnsupportedOperationException(message);
    }

    @Override
    public final boolean hasNext() {
        // Forward and backward are swapped: hasNext asks the delegate for a previous element, and
        // next takes it.
        return this.reversedIterator.hasPrevious();
    }

    @Override
    public final boolean hasPrevious() {
        return this.reversedIterator.hasNext();
    }

    @Override
    public final Object next() {
        return this.reversedIterator.previous();
    }

    @Override
    public final int nextIndex() {
        int previousIndex = this.reversedIterator.previousIndex();
        int size = this.list.size();
        // Mirrors the delegate index. With size 5 and a delegate cursor of 3, previousIndex is 2,
        // so this returns 5 - 1 - 2 = 2.
        return size - 1 - previousIndex;
    }

    @Override
    public final Object previous() {
        return this.reversedIterator.next();
    }

    @Override
    public final int previousIndex() {
        int nextIndex = this.reversedIterator.nextIndex();
        int size = this.list.size();
        // With size 5 and a delegate cursor of 3, nextIndex is 3, so this returns 5 - 1 - 3 = 1.
        return size - 1 - nextIndex;
    }

    @Override
    public final void remove() {
        String message = "Operation is not supported for read-only collection";
        throw new UnsupportedOperationException(message);
    }

    @Override
    public final void set(Object element) {
        String message = "Operation is not supported for read-only collection";
        throw new UnsupportedOperationException(message);
    }
}
