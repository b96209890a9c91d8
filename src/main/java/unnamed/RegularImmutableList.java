/*
 * Immutable list over an array whose first length slots hold the elements. It is never a partial
 * view and its offset is always 0. EMPTY uses a zero-length array.
 */
package unnamed;

import java.util.Objects;

public final class RegularImmutableList extends ImmutableList2 {
    public static final RegularImmutableList EMPTY = new RegularImmutableList(0, new Object[0]);
    public final transient Object[] elements;
    public final transient int length;

    public RegularImmutableList(int length, Object[] elements) {
        this.elements = elements;
        this.length = length;
    }

    @Override
    public final int copyInto(Object[] dest) {
        Object[] elements = this.elements;
        int length = this.length;
        // dest must have room for length elements from index 0; otherwise System.arraycopy throws.
        System.arraycopy(elements, 0, dest, 0, length);
        return length;
    }

    @Override
    public final int getLength() {
        return length;
    }

    @Override
    public final int getOffset() {
        return 0;
    }

    @Override
    public final boolean isPartialView() {
        return false;
    }

    @Override
    public final Object[] internalArray() {
        return elements;
    }

    @Override
    public final Object get(int index) {
        // The index is checked against length, not the array size, so slots past length stay
        // unreachable.
        IndexChecks.checkElementIndex(index, length);
        Object obj = elements[index];
        // A null slot raises NullPointerException rather than being returned.
        Objects.requireNonNull(obj);
        return obj;
    }

    @Override
    public final int size() {
        return length;
    }
}
