/*
 * Keeps map entries ordered by SortedKey, holding the smallest keys, up to 16, in the entries
 * array and the rest in a TreeMap overflow. findIndex binary-searches the array and returns either
 * a hit index or an encoded insertion point. putEntry uses that point to shift entries and insert,
 * pushing the largest array entry into overflow when the array is full. removeArrayEntry shifts
 * left and pulls the smallest overflow entry back in. Lookups try the array first and then
 * overflow, and after makeImmutable the mutators here throw UnsupportedOperationException through
 * checkMutable.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * A sorted map that keeps up to 16 entries in a sorted array and moves
 * any further entries into an overflow {@link TreeMap}.
 */
public class SortedArrayMap extends AbstractMap {

    public static final int ZERO = 0;

    /**
     * The sorted array of entries. Entries that do not fit into it
     * are kept in {@link #overflow}.
     */
    public Object[] entries;

    /**
     * The number of entries held in {@link #entries}.
     */
    public int arraySize = ZERO;

    /**
     * The entries that do not fit into {@link #entries}.
     */
    public Map overflow = Collections.emptyMap();

    /**
     * Created lazily by entrySet and reused afterwards; volatile, so a view published by one
     * thread is visible to others.
     */
    public volatile EntrySetView entrySetView;

    /**
     * Set once by makeImmutable and read by checkMutable before every change made here.
     */
    public boolean immutable;

    /**
     * Reverse-order view of overflow, created together with the TreeMap in ensureOverflowMap.
     */
    public Map descendingOverflow = Collections.emptyMap();

    /**
     * Wraps non-empty overflow maps as unmodifiable and replaces empty ones with emptyMap; the
     * flag makes repeated calls do nothing.
     */
    public void makeImmutable() {
        if (!immutable) {
            overflow = overflow.isEmpty()
                        ? Collections.emptyMap()
                        : Collections.unmodifiableMap(overflow);
            descendingOverflow = descendingOverflow.isEmpty()
                    ? Collections.emptyMap()
                    : Collections.unmodifiableMap(descendingOverflow);
            immutable = true;
        }
    }

    /**
     * Returns an empty set when there is no overflow instead of asking the overflow map for its
     * entries.
     */
    public final Set overflowEntrySet() {
        return overflow.isEmpty()
                ? Collections.emptySet()
                : overflow.entrySet();
    }

    @Override
    public final void clear() {
        checkMutable();
        if (arraySize != 0) {
            // Drops the array instead of nulling its slots; putEntry allocates a fresh 16-slot
            // array on the next insert.
            entries = null;
            arraySize = 0;
        }
        if (!overflow.isEmpty()) {
            overflow.clear();
        }
    }

    @Override
    public final boolean containsKey(Object key) {
        // The cast means a key of another type throws ClassCastException instead of returning
        // false.
        SortedKey searchKey = (SortedKey) key;
        return findIndex(searchKey) >= 0 || overflow.containsKey(searchKey);
    }

    public final Object putEntry(SortedKey key, Object value) {
        checkMutable();
        // A key found in the array has its value replaced in place and the old value returned.
        // Keys held in overflow are larger than every array key, so they decode to slot 16 below
        // and overflow's put replaces them.
        int index = findIndex(key);
        if (index >= 0) {
            return ((SortedArrayEntry) entries[index]).setValue(value);
        }
        checkMutable();

        if (entries == null) {
            entries = new Object[16];
        }
        // Decodes findIndex's negative result back to an insertion point; e.g. -4 means slot 3.
        // Points of 16 or more go straight to overflow, whose put returns any previous value.
        int insertRawIndex = -(index + 1);
        if (insertRawIndex >= 16) {
            return ensureOverflowMap().put(key, value);
        }

        // A full array first moves its last and largest entry to overflow, which keeps the 16
        // smallest keys in the array.
        if (arraySize == 16) {
            // Overflow a value
            SortedArrayEntry lastValue = (SortedArrayEntry) entries[15];
            arraySize = 15;
            ensureOverflowMap().put(lastValue.key, lastValue.value);
        }

        // Shift array down and insert
        int n = 15; // Index of the last array slot
        // Moves slots insertRawIndex through 14 up by one and overwrites slot 15, whose entry was
        // already moved or unused; e.g. inserting at 3 copies 12 slots.
        System.arraycopy(entries, insertRawIndex, entries, insertRawIndex + 1, n - insertRawIndex);
        entries[insertRawIndex] = new SortedArrayEntry(this, key, value);
        arraySize += 1;
        return null;
    }

    /**
     * Checked against arraySize, not the array length, so unused trailing slots are not handed
     * out.
     */
    public final SortedArrayEntry getArrayEntry(int i) {
        if (i >= arraySize) {
            throw new ArrayIndexOutOfBoundsException(i);
        }
        return (SortedArrayEntry) entries[i];
    }

    @Override
    public final Set entrySet() {
        if (entrySetView == null) {
            entrySetView = new EntrySetView(this);
        }
        return entrySetView;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SortedArrayMap)) return super.equals(o);
        // Two SortedArrayMaps with the same split compare array entries pairwise, then overflow; a
        // different split falls back to comparing entry sets. Other map types use AbstractMap's
        // equality.
        SortedArrayMap that = (SortedArrayMap) o;
        int thisSize = this.size();
        int thatSize = that.size();
        if (thisSize != thatSize) return false;
        int size = arraySize;
        if (size == that.arraySize) {
            for (int i = 0; i < size; i += 1) {
                if (!this.getArrayEntry(i).equals(that.getArrayEntry(i))) {
                    return false;
                }
            }
            // size == thisSize means there is no overflow, so comparing the arrays was enough.
            return size == thisSize || this.overflow.equals(that.overflow);
        } else {
            // Not the fastest thing in the world.
            return entrySet().equals(that.entrySet());
        }
    }

    /**
     * Returns the index of the given search key parameter.
     *
     * @param searchKey the sorted key of which to get the array index for
     * @return the index of the key in the array, or {@code -(insertionPoint + 1)} if it is absent
     */
    public final int findIndex(SortedKey searchKey) {
        // Compare against the last entry first
        int top = arraySize - 1;
        // Checking the last entry first answers appends with one comparison. A larger key returns
        // -(arraySize + 1), the slot just past the end; e.g. with 4 entries it returns -5, which
        // putEntry decodes to 4.
        if (top >= 0) {
            int comparison = searchKey.compareTo(((SortedArrayEntry) entries[top]).key);
            if (comparison > 0) {
                return -(top + 1) - 1;
            } else if (comparison == 0) {
                return top;
            }
        }
        int bottom = 0;

        while (bottom <= top) {
            int middle = (bottom + top) / 2;

            int comparison = searchKey.compareTo(((SortedArrayEntry) entries[middle]).key);
            if (comparison < 0) {
                top = middle - 1;
            } else if (comparison > 0) {
                bottom = middle + 1;
            } else {
                return middle;
            }
        }
        // bottom is the insertion point; encoding it as -(bottom + 1) keeps "insert at 0" (-1)
        // apart from "found at 0" (0).
        return -(bottom + 1);
    }


    @Override
    public final Object get(Object key) {
        SortedKey searchKey = (SortedKey) key;
        int i = findIndex(searchKey);
        // Keys not in the array are looked up in overflow, which yields null when they are absent.
        return i >= 0 ? ((SortedArrayEntry) entries[i]).value : overflow.get(searchKey);
    }

    /**
     * Returns the removed value. When overflow has entries, the freed tail slot is refilled from
     * it, so the array stays full.
     */
    public final Object removeArrayEntry(int index) {
        checkMutable();
        Object[] entries = this.entries;
        Object removed = ((SortedArrayEntry) entries[index]).value;

        // Shift entries overwriting the removed value
        int numMoved = arraySize - index - 1;
        // Shifts the later entries left by one; e.g. removing index 2 of 16 moves 13 entries.
        System.arraycopy(entries, index + 1, entries, index, numMoved);
        arraySize -= 1;

        if (!overflow.isEmpty()) {
            // Move the smallest overflow entry into the array
            Map overflow = ensureOverflowMap();

            // TreeMap iterates from its smallest key, so taking only the first entry keeps every
            // array key below every overflow key.
            for (Iterator iterator = overflow.entrySet().iterator(); iterator.hasNext(); ) {
                Map.Entry next = (Map.Entry) iterator.next();
                this.entries[this.arraySize] = new SortedArrayEntry(this, (SortedKey) next.getKey(), next.getValue());
                this.arraySize += 1;
                iterator.remove();
                break;
            }
        }
        return removed;
    }

    /**
     * Sums the array entries' hashes and adds the overflow map's hash, which for a Map is the sum
     * of its entries' hashes.
     */
    @Override
    public final int hashCode() {
        int h = 0;
        int size = arraySize;
        for (int i = 0; i < size; i += 1) {
            h += entries[i].hashCode();
        }
        if (this.overflow.size() > 0) {
            h += this.overflow.hashCode();
        }
        return h;
    }

    public final SortedMap ensureOverflowMap() {
        checkMutable();
        // Replaces the empty placeholder map with a TreeMap only once; an existing TreeMap, even
        // an empty one, is reused.
        if (overflow.isEmpty() && !(overflow instanceof TreeMap)) {
            this.overflow = new TreeMap();
            descendingOverflow = ((TreeMap) overflow).descendingMap();
        }
        return (SortedMap) overflow;
    }

    public final void checkMutable() {
        if (immutable) {
            throw new UnsupportedOperationException();
        }
    }

    @Override
    public final Object put(Object sortedKey, Object value) {
        return putEntry((SortedKey) sortedKey, value);
    }

    @Override
    public final Object remove(Object key) {
        checkMutable();
        SortedKey searchKey = (SortedKey) key;
        int i = findIndex(searchKey);
        // An array hit shifts entries and refills the array from overflow. Otherwise overflow is
        // consulted only when it is non-empty, and a missing key returns null.
        return i >= 0 ? removeArrayEntry(i) : overflow.isEmpty() ? null : overflow.remove(searchKey);
    }

    @Override
    public final int size() {
        return arraySize + overflow.size();
    }
}
