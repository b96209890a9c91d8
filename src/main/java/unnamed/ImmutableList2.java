/*
 * Implements a read-only, random-access List whose every query loops over the subclass's size()
 * and get(i). Mutators always throw UnsupportedOperationException. copyOf and ofArray build
 * instances, while subList and listIterator return a shared empty object, the list itself or a
 * view, depending on the range.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Objects;
import java.util.RandomAccess;

public abstract class ImmutableList2 extends ImmutableCollection implements List, RandomAccess {
    /**
     * Shared iterator over the empty list, which listIterator hands out for every empty list.
     */
    public static final ImmutableListIterator EMPTY_ITERATOR = new ImmutableListIterator(RegularImmutableList.EMPTY, 0);

    /**
     * A count of 0 always yields the shared RegularImmutableList.EMPTY instead of a new list.
     */
    public static RegularImmutableList ofArray(int i, Object[] objArr) {
        return i == 0 ? RegularImmutableList.EMPTY : new RegularImmutableList(i, objArr);
    }

    public static ImmutableList2 copyOf(List list) {
        // An immutable input is reused through its asList view; only a partial view is copied into
        // a fresh array and wrapped again.
        if (list instanceof ImmutableCollection) {
            ImmutableList2 asImmutableList = ((ImmutableCollection) list).asList();
            if (asImmutableList.isPartialView()) {
                Object[] objArr = asImmutableList.toArray(ImmutableCollection.EMPTY_ARRAY);
                asImmutableList = ofArray(objArr.length, objArr);
            }
            return asImmutableList;
        }
        // Other lists are snapshotted with toArray, and the first null element aborts with a
        // message built from its index, for example index 1 for [a, null].
        Object[] objArr = list.toArray();
        int length = objArr.length;
        for (int i = 0; i < length; i++) {
            Object obj = objArr[i];
            if (obj == null) {
                ExecutorsInitializer.throwNullPointer(HashAndFormatUtils.appendInt(i, "at index "));
                return null;
            }
        }
        return ofArray(length, objArr);
    }

    /**
     * Copies the elements into objArr from slot 0 and returns the count; objArr needs at least
     * size() slots.
     */
    @Override
    public int a(Object[] objArr) {
        int size = size();
        for (int i = 0; i < size; i++) {
            objArr[i] = get(i);
        }
        return size;
    }

    @Override // java.util.List
    @Deprecated
    public final void add(int i, Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.List
    @Deprecated
    public final boolean addAll(int i, Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.Collection, java.util.List
    public final boolean contains(Object obj) {
        return indexOf(obj) >= 0;
    }

    @Override
    @Deprecated
    public final ImmutableList2 asList() {
        return this;
    }

    /**
     * Equal only to a List of the same size whose elements match in order under Objects.equals;
     * RandomAccess lists are compared by index, others by stepping both iterators together.
     */
    @Override // java.util.Collection, java.util.List
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof List) {
            List list = (List) obj;
            int size = size();
            if (size == list.size()) {
                if (list instanceof RandomAccess) {
                    for (int i = 0; i < size; i++) {
                        if (!Objects.equals(get(i), list.get(i))) {
                            return false;
                        }
                    }
                    return true;
                }
                ImmutableListIterator listIterator = listIterator(0);
                Iterator it = list.iterator();
                // This gives true only when both iterators end together, and false as soon as the
                // other list ends first or a pair differs.
                do {
                    if (!listIterator.hasNext()) {
                        return !it.hasNext();
                    }
                } while (it.hasNext() && Objects.equals(listIterator.next(), it.next()));
                return false;
            }
        }
        return false;
    }

    @Override // java.util.List
    public ImmutableList2 subList(int i, int i2) {
        // Bounds are checked first. The full range returns this list, an empty range the shared
        // EMPTY, and anything else a view, for example subList(2, 5) on ten elements is
        // SubList(this, 2, 3).
        Preconditions.checkPositionIndexes(i, i2, size());
        int i3 = i2 - i;
        if (i3 == size()) {
            return this;
        }
        if (i3 == 0) {
            return RegularImmutableList.EMPTY;
        }
        return new SubList(this, i, i3);
    }

    @Override // java.util.Collection, java.util.List
    public final int hashCode() {
        // Follows the List.hashCode formula, so [a, b] gives 31 * (31 + a.hashCode()) +
        // b.hashCode().
        int size = size();
        int i = 1;
        for (int i2 = 0; i2 < size; i2++) {
            i = (i * 31) + get(i2).hashCode();
        }
        return i;
    }

    @Override // java.util.List
    public final int indexOf(Object obj) {
        // Null returns -1 without scanning; otherwise the result is the lowest index of an equal
        // element.
        if (obj == null) {
            return -1;
        }
        int size = size();
        for (int i = 0; i < size; i++) {
            if (obj.equals(get(i))) {
                return i;
            }
        }
        return -1;
    }

    @Override // java.lang.Iterable, java.util.Collection, java.util.List
    public final Iterator iterator() {
        return listIterator(0);
    }

    @Override // java.util.List
    public final int lastIndexOf(Object obj) {
        // Scans downward so the highest matching index wins.
        if (obj == null) {
            return -1;
        }
        for (int size = size() - 1; size >= 0; size--) {
            if (obj.equals(get(size))) {
                return size;
            }
        }
        return -1;
    }

    @Override // java.util.List
    public final ListIterator listIterator() {
        return listIterator(0);
    }

    @Override // java.util.List
    public final ImmutableListIterator listIterator(int i) {
        // The position may equal size(); empty lists get the shared EMPTY_ITERATOR.
        Preconditions.checkPositionIndex(i, size());
        return isEmpty() ? EMPTY_ITERATOR : new ImmutableListIterator(this, i);
    }

    @Override // java.util.List
    @Deprecated
    public final Object remove(int i) {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.List
    @Deprecated
    public final Object set(int i, Object obj) {
        throw new UnsupportedOperationException();
    }
}
