/*
 * Shows a short array as a read-only collection of UnsignedShort values. Queries scan the array
 * directly. Iteration boxes each element into a new UnsignedShort through the nested iterator.
 * Every mutating method throws UnsupportedOperationException. The array is stored as given and
 * shared with each iterator, so changes made to it elsewhere show here.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

@InlineValue
public final class UShortArrayCollection implements Collection, MappedMarker {
    /**
     * Elements are kept as raw shorts, and matching compares an UnsignedShort's short value
     * against them bit for bit.
     */
    public final short[] storage;

    public UShortArrayCollection(short[] sArr) {
        this.storage = sArr;
    }

    @Override
    public boolean add(Object obj) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override // java.util.Collection
    public boolean addAll(Collection elements) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override // java.util.Collection
    public void clear() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override // java.util.Collection
    public boolean contains(Object obj) {
        // Anything that is not an UnsignedShort, null included, is reported absent instead of
        // throwing.
        if (!(obj instanceof UnsignedShort)) {
            return false;
        }
        short element = ((UnsignedShort) obj).value;
        short[] array = this.storage;
        int length = array.length;
        int index = 0;
        // Linear search that sets index to -1 at the end of the array. Looking for 7 in {3, 7}
        // stops at index 1 and returns true. Looking for 7 in {3} ends at -1 and returns false.
        while (true) {
            if (index >= length) {
                index = -1;
                break;
            }
            if (element == array[index]) {
                break;
            }
            index++;
        }
        return index >= 0;
    }

    @Override // java.util.Collection
    public boolean containsAll(Collection elements) {
        elements.getClass();
        // An empty argument is always contained, so the result is true even when this collection
        // is empty.
        if (!elements.isEmpty()) {
            for (Object next : elements) {
                // A single foreign element or missing value ends the check with false; otherwise
                // each argument element costs a full scan of the array.
                if (!(next instanceof UnsignedShort)) {
                    return false;
                }
                short element = ((UnsignedShort) next).value;
                short[] array = this.storage;
                int length = array.length;
                int index = 0;
                while (true) {
                    if (index >= length) {
                        index = -1;
                        break;
                    }
                    if (element == array[index]) {
                        break;
                    }
                    index++;
                }
                if (index < 0) {
                    return false;
                }
            }
        }
        return true;
    }

    public boolean equals(Object other) {
        if (other instanceof UShortArrayCollection) {
            short[] otherStorage = ((UShortArrayCollection) other).storage;
            if (this.storage.equals(otherStorage)) {
                return true;
            }
        }
        return false;
    }

    public int hashCode() {
        // The hash comes from the array contents, not from its identity.
        return Arrays.hashCode(this.storage);
    }

    public boolean isEmpty() {
        return this.storage.length == 0;
    }

    @Override // java.util.Collection, java.lang.Iterable
    public Iterator<UnsignedShort> iterator() {
        return new UShortArrayIterator(this.storage);
    }

    @Override
    public boolean remove(Object obj) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override // java.util.Collection
    public boolean removeAll(Collection elements) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override // java.util.Collection
    public boolean retainAll(Collection elements) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    public int size() {
        return this.storage.length;
    }

    @Override // java.util.Collection
    public Object[] toArray(Object[] array) {
        // A null target array throws here before any copying.
        array.getClass();
        return CollectionArrays.copyIntoArray(this, array);
    }

    public String toString() {
        return "UShortArray(storage=" + Arrays.toString(this.storage) + ")";
    }

    @Override // java.util.Collection
    public Object[] toArray() {
        return CollectionArrays.copyToArray(this);
    }

    public static final class UShortArrayIterator implements Iterator, MappedMarker {
        /**
         * Next position to hand out; it starts at 0 and only grows.
         */
        public int index;
        public final short[] storage;

        public UShortArrayIterator(short[] sArr) {
            this.storage = sArr;
        }

        @Override // java.util.Iterator
        public boolean hasNext() {
            return this.index < this.storage.length;
        }

        @Override // java.util.Iterator
        public Object next() {
            int index = this.index;
            short[] sArr = this.storage;
            // Past the end, the helper raises the no-such-element error with the index as its
            // message; the return after it is reached only if the helper returns normally.
            if (index < sArr.length) {
                this.index = index + 1;
                return new UnsignedShort(sArr[index]);
            }
            IterationErrors.throwNoSuchElement(String.valueOf(index));
            return null;
        }

        @Override // java.util.Iterator
        public void remove() {
            throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }
}
