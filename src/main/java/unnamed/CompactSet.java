/*
 * A set that switches its storage form as it grows or shrinks, and keeps insertion order in every
 * form. The count field decides how elements is read, so add, contains and iterator all branch on
 * count in the same way. Elements enter through add, which moves storage to the next form when a
 * size threshold is crossed. Single elements can be removed only through the iterator of the set
 * form, whose remove moves storage back to the smaller forms. clear resets both fields together.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.markers.KMappedMarker;

public final class CompactSet<T> extends AbstractSet<T> {
    public static final int EMPTY_MARKER;
    /**
     * Holds null at count 0 and the element itself at count 1. From 2 to 4 it holds an Object[]
     * whose length equals count, and from 5 on it holds a LinkedHashSet.
     */
    public Object elements;
    /**
     * Number of stored elements. It alone selects the storage form, so it must change together
     * with elements.
     */
    public int count;

    static {
        EMPTY_MARKER = 0;
    }

    // Storage: one element as is, up to four in an array, more in a LinkedHashSet
    @Override
    public boolean add(T element) {
        int size = count;
        if (size != 0) {
            Object current = elements;
            if (size == 1) {
                if (Intrinsics.areEqual(current, element)) {
                    return false;
                }
                // For the second element, the single stored value and the new one become a
                // two-slot array.
                elements = new Object[]{elements, element};
            } else if (size < 5) {
                Object[] array = (Object[]) current;
                // A duplicate returns false before anything changes, so count stays the same.
                if (IntArrayUtils.contains(element, array)) {
                    return false;
                }
                int arraySize = count;
                Object grown;
                // When the fifth element arrives, the four array slots are copied into a
                // LinkedHashSet sized by mapCapacity(4). The new element is then added, leaving
                // five elements in the set form.
                if (arraySize == 4) {
                    Object[] copy = Arrays.copyOf(array, array.length);
                    LinkedHashSet set = new LinkedHashSet<>(CollectionsUtil2.mapCapacity(copy.length));
                    grown = set;
                    IntArrayUtils.toCollection(copy, set);
                    set.add(element);
                } else {
                    // With two to four elements, the array is copied one slot longer and the new
                    // element goes in the last slot; for example, count 2 becomes a length-3
                    // array.
                    Object[] copy = Arrays.copyOf(array, arraySize + 1);
                    grown = copy;
                    copy[copy.length - 1] = element;
                }
                elements = grown;
            } else {
                // The set itself rejects duplicates, and its false return leaves count unchanged.
                if (!SetUtils.asMutableSet(current).add(element)) {
                    return false;
                }
            }
        } else {
            elements = element;
        }
        // Reached only after the element was actually stored, so count tracks the real contents.
        count++;
        return true;
    }

    @Override
    public void clear() {
        elements = null;
        count = 0;
    }

    @Override
    public int size() {
        return count;
    }

    @Override
    public boolean contains(Object element) {
        int size = count;
        if (size == 0) {
            return false;
        }
        if (size == 1) {
            return Intrinsics.areEqual(elements, element);
        }
        Object current = elements;
        // For 2 to 4 elements this is a linear scan of the array.
        if (size < 5) {
            return IntArrayUtils.contains(element, (Object[]) current);
        }
        return ((Set) current).contains(element);
    }

    @Override
    public Iterator<T> iterator() {
        int size = count;
        if (size == 0) {
            // Shared empty iterator with nothing to remove.
            return Collections.EMPTY_SET.iterator();
        }
        Object current = elements;
        if (size == 1) {
            return new SingleElementIterator<>((T) current);
        }
        if (size < 5) {
            Object[] array = (Object[]) current;
            // The array and single forms give iterators whose remove throws
            // UnsupportedOperationException.
            return new ArrayElementIterator<>((T[]) array);
        }
        // The wrapper forwards to the set's own iterator and keeps count and elements in step when
        // an element is removed.
        final Set set = SetUtils.asMutableSet(current);
        final Iterator<T> delegate = set.iterator();
        return new Iterator<T>() {
            @Override
            public boolean hasNext() {
                return delegate.hasNext();
            }

            @Override
            public T next() {
                return delegate.next();
            }

            @Override
            public void remove() {
                delegate.remove();
                // Decremented only after the set removal succeeds, so count matches the set size.
                count--;
                // Below five elements the storage form follows the thresholds in add.
                if (count < 5) {
                    // Example: removing down to four turns storage into set.toArray(), a length-4
                    // array in iteration order. Down to one it becomes the remaining element
                    // itself, and down to zero it becomes null.
                    elements = count == 0 ? null : count == 1 ? set.iterator().next() : set.toArray();
                }
            }
        };
    }

    public static final class ArrayElementIterator<T> implements Iterator<T>, KMappedMarker {
        public final ArrayIterator delegate;

        @Override
        public boolean hasNext() {
            return this.delegate.hasNext();
        }

        @Override
        public T next() {
            return (T)this.delegate.next();
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException();
        }

        public ArrayElementIterator(T[] array) {
            this.delegate = new ArrayIterator<>(array);
        }
    }

    public static final class SingleElementIterator<T> implements Iterator<T>, KMappedMarker {
        public final T element;
        /**
         * True until next has handed out the element once.
         */
        public boolean pending;

        @Override
        public boolean hasNext() {
            return this.pending;
        }

        @Override
        public T next() {
            if (pending) {
                pending = false;
                return element;
            }
            // A second call to next reports exhaustion through IterationErrors.noSuchElement.
            IterationErrors.noSuchElement();
            return null;
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException();
        }

        public SingleElementIterator(T element) {
            this.element = element;
            this.pending = true;
        }
    }
}
