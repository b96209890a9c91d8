/*
 * Presents a delegate list through BaseReadOnlyList. Indexes are passed through CollectionsJVM
 * checks, and iteration goes through ReadOnlyListIterator.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

// read-only view of the backing list in reverse order
public final class ReadOnlyList<T> extends BaseReadOnlyList<T> {
    public final List<T> delegate;

    public ReadOnlyList(List<? extends T> delegate) {
        super(0);
        this.delegate = (List<T>) delegate;
    }

    @Override
    public final int getSize() {
        // Reads the delegate's size on every call, so changes to the delegate show through.
        return this.delegate.size();
    }

    @Override
    public final T get(int index) {
        List<T> list = this.delegate;
        // The index is checked against this list, and the value returned is the one used on the
        // delegate.
        index = CollectionsJVM.checkElementIndex(index, this);
        return list.get(index);
    }

    @Override
    public final Iterator<T> iterator() {
        // Both no-argument iterators start at position 0, which goes through the same position
        // check as listIterator(index).
        return new ReadOnlyListIterator(this, 0);
    }

    @Override
    public final ListIterator<T> listIterator() {
        return new ReadOnlyListIterator(this, 0);
    }

    @Override
    public final ListIterator<T> listIterator(int index) {
        return new ReadOnlyListIterator(this, index);
    }
}
