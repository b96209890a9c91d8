/*
 * Base for immutable sets backed by an open-addressing hash table. ofArray removes duplicates from
 * an input array by linear probing, moves the unique elements to the front of that same array, and
 * returns an empty, singleton or table-backed set. chooseTableSize keeps the table at most 70
 * percent full. Equality falls back to comparing size and containment, hashCode sums the element
 * hashes, and asList is built once and then cached.
 */
package unnamed;

import java.util.Arrays;
import java.util.Iterator;
import java.util.Objects;
import java.util.Set;

public abstract class ImmutableHashSetBase extends ImmutableCollectionBase implements Set {
    public static final int minSize = 0;
    /**
     * Filled lazily by asList; transient, so it is not serialized.
     */
    public transient ImmutableList2 cachedList;

    /**
     * Returns the first power of two, doubled from the highest one-bit of max minus one, whose 70
     * percent load holds the count. A count of 5 gives 8 (5.6 ≥ 5), while 6 gives 16 because 8 ×
     * 0.7 = 5.6 < 6. Counts from the large threshold up to 2^30 get 2^30, and anything larger
     * fails.
     */
    public static int chooseTableSize(int i) {
        int max = Math.max(i, 2);
        if (max >= 751619276) {
            if (max < 1073741824) {
                return 1073741824;
            }
            Checks2.fail("collection too large");
            return 0;
        } else {
            int x = Integer.highestOneBit(max - 1);

            do {
                x += x;
            } while (x * 0.7 < max);

            return x;
        }
    }

    /**
     * Changes the caller's array: unique elements are moved to its front and the remaining slots
     * are set to null. A null element fails with a message naming its index.
     */
    public static ImmutableHashSetBase ofArray(int count, Object... elements) {
        switch (count) {
            case 0:
                return RegularImmutableSet.EMPTY;
            case 1:
                Object e = elements[0];
                Objects.requireNonNull(e);
                return new SingletonSet(e);
            default:
                int tmpTableSize = chooseTableSize(count);
                Object[] tmpElements = new Object[tmpTableSize];
                int mask = tmpTableSize - 1;
                int k = 0; // hashCode
                int n = 0; // size

                for (int i = 0; i < count; i++) {
                    Object o = elements[i];
                    if (o == null) {
                        ExecutorsInitializer.throwNullPointer(HashAndFormatUtils.appendInt(i, "at index "));
                        return null;
                    }

                    int hashCode = o.hashCode();
                    int j = HashSpreader.spread(hashCode);

                    // linear probing in the hash table
                    while (true) {
                        int index = j & mask;
                        Object tmpElements_j = tmpElements[index];
                        if (tmpElements_j == null) {
                            elements[n] = o;
                            tmpElements[index] = o;
                            // k sums the hash codes of the distinct elements, matching what
                            // hashCode computes.
                            k += hashCode;
                            n++;
                            break;
                        }
                        if (tmpElements_j.equals(o)) {
                            break;
                        }
                        j++;
                    }
                }

                Arrays.fill(elements, n, count, null);

                switch (n) {
                    case 1:
                        Object e2 = elements[0];
                        Objects.requireNonNull(e2);
                        return new SingletonSet(e2);
                    default:
                        int tmpTableSize2 = chooseTableSize(n);
                        // A table more than twice as large as needed after removing duplicates is
                        // rebuilt from the compacted prefix. For example, 8 inputs with 2 distinct
                        // ones need tables of 16 and 4, so ofArray reruns with 2.
                        if (tmpTableSize2 < tmpTableSize / 2) {
                            return ofArray(n, elements);
                        } else {
                            // The element array is trimmed only when it is under three quarters
                            // full: with length 8, 5 elements (5 < 6) are copied into a new array
                            // and 6 keep the original.
                            Object[] newArray = n < (elements.length >> 1) + (elements.length >> 2) ? Arrays.copyOf(elements, n) : elements;
                            return new RegularImmutableSet(k, mask, n, newArray, tmpElements);
                        }
                }
        }
    }

    @Override
    public ImmutableList2 asList() {
        ImmutableList2 result = cachedList;
        return result == null ? (cachedList = createAsList()) : result;
    }

    @Override
    public final boolean equals(Object other) {
        // Two table-backed sets with different hash codes are unequal without a scan; otherwise
        // size and containsAll decide, and a NullPointerException or ClassCastException from the
        // other set yields false.
        if (other == this) {
            return true;
        } else if (other instanceof ImmutableHashSetBase && this instanceof RegularImmutableSet && ((ImmutableHashSetBase) other) instanceof RegularImmutableSet) {
            if (hashCode() != other.hashCode()) return false;
        }

        if (other == this) {
            return true;
        } else if (other instanceof Set) {
            Set p = (Set) other;

            try {
                if (size() != p.size()) return false;
                if (!containsAll(p)) return false;
                return true;
            } catch (NullPointerException | ClassCastException unused) {
                return false;
            }
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        int hashCode = 0;
        Iterator iterator = iterator();
        while (iterator.hasNext()) {
            Object next = iterator.next();
            hashCode += next != null ? next.hashCode() : 0;
        }
        return hashCode;
    }

    public ImmutableList2 createAsList() {
        Object[] objectArray = toArray(ImmutableCollectionBase.EMPTY_ARRAY);
        return ImmutableList2.ofArray(objectArray.length, objectArray);
    }
}
