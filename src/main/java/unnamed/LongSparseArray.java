/*
 * Map from long keys to objects, kept in two parallel arrays sorted by key and searched by binary
 * search. Deletion only swaps the value for the SparseSentinel.DELETED marker and sets mGarbage.
 * indexOfKey, keyAt, valueAt and size squeeze those markers out before they answer, while put does
 * so only when the arrays are full. Capacity grows in buckets of (2^n - 12) bytes divided by 8,
 * the same rule the sizing constructor uses.
 */
package unnamed;

import java.util.Arrays;

public final class LongSparseArray<E> implements Cloneable {
    /**
     * Set when delete marks a slot; a later put that reuses the marked slot leaves it set, which
     * costs only an extra compaction pass.
     */
    public boolean mGarbage;
    /**
     * Counts occupied slots, DELETED markers included, until the next compaction, so it can exceed
     * the number of live entries.
     */
    public int mSize;
    /**
     * Keys in 0..mSize-1 stay strictly ascending, and every binary search depends on that.
     */
    public long[] mKeys;
    public Object[] mValues;

    public LongSparseArray() {
        this(null);
    }

    /**
     * The argument is ignored; the default capacity is 10.
     */
    public LongSparseArray(Object obj) {
        this(10);
    }

    /**
     * Zero shares the empty constant arrays, and the first put then grows them. Example: 10 gives
     * 80 bytes, the first bucket that fits is 116, so 14 slots are allocated.
     */
    public LongSparseArray(int i) {
        if (i == 0) {
            this.mKeys = ContainerHelpers.EMPTY_LONGS;
            this.mValues = ContainerHelpers.EMPTY_OBJECTS;
        } else {
            // round the byte size up to the next allocation bucket
            int i2 = i * 8;
            for (int i3 = 4; i3 < 32; i3++) {
                int i4 = (1 << i3) - 12;
                if (i2 <= i4) {
                    i2 = i4;
                    break;
                }
            }
            int i5 = i2 / 8;
            this.mKeys = new long[i5];
            this.mValues = new Object[i5];
        }
    }

    /**
     * Values are nulled so they can be collected; stale keys are left in place and ignored past
     * mSize.
     */
    public final void clear() {
        int i = this.mSize;
        Object[] objArr = this.mValues;
        for (int i2 = 0; i2 < i; i2++) {
            objArr[i2] = null;
        }
        this.mSize = 0;
        this.mGarbage = false;
    }

    /**
     * Both arrays are copied, so edits to the clone do not reach this map, but the stored values
     * are shared by reference.
     */
    @Override
    public final Object clone() throws CloneNotSupportedException {
        LongSparseArray longSparseArray = (LongSparseArray) super.clone();
        longSparseArray.mKeys = (long[]) this.mKeys.clone();
        longSparseArray.mValues = (Object[]) this.mValues.clone();
        return longSparseArray;
    }

    /**
     * A missing key, or one already deleted, changes nothing.
     */
    public final void delete(long j) {
        int binarySearch = ContainerHelpers.binarySearch(this.mKeys, this.mSize, j);
        if (binarySearch >= 0) {
            Object[] objArr = this.mValues;
            Object obj = objArr[binarySearch];
            Object obj2 = SparseSentinel.DELETED;
            if (obj != obj2) {
                objArr[binarySearch] = obj2;
                this.mGarbage = true;
            }
        }
    }

    /**
     * Returns null alike for a missing key, a deleted key and a stored null value.
     */
    public final E get(long j) {
        int binarySearch = ContainerHelpers.binarySearch(this.mKeys, this.mSize, j);
        if (binarySearch < 0) {
            return null;
        }
        Object obj = this.mValues[binarySearch];
        if (obj == SparseSentinel.DELETED) {
            return null;
        }
        return (E) obj;
    }

    /**
     * Compacts first so that a non-negative result is valid for keyAt and valueAt; a negative
     * result is the complement of the insertion point, which put relies on.
     */
    public final int indexOfKey(long j) {
        boolean z = this.mGarbage;
        if (z) {
            // compact out deleted entries
            int i2 = this.mSize;
            long[] jArr = this.mKeys;
            Object[] objArr = this.mValues;
            int i3 = 0;
            for (int i4 = 0; i4 < i2; i4++) {
                Object obj = objArr[i4];
                if (obj != SparseSentinel.DELETED) {
                    // Entries already in place are not rewritten; when an entry moves, its old
                    // value slot is nulled to drop the reference.
                    if (i4 != i3) {
                        jArr[i3] = jArr[i4];
                        objArr[i3] = obj;
                        objArr[i4] = null;
                    }
                    i3++;
                }
            }
            this.mGarbage = false;
            this.mSize = i3;
        }
        return ContainerHelpers.binarySearch(this.mKeys, this.mSize, j);
    }

    public final long keyAt(int i) {
        if (i < 0 || i >= this.mSize) {
            Checks2.fail(HashAndFormatUtils.appendInt(i, "Expected index to be within 0..size()-1, but was "));
            return 0L;
        }
        if (this.mGarbage) {
            int i2 = this.mSize;
            long[] jArr = this.mKeys;
            Object[] objArr = this.mValues;
            int i3 = 0;
            for (int i4 = 0; i4 < i2; i4++) {
                Object obj = objArr[i4];
                if (obj != SparseSentinel.DELETED) {
                    if (i4 != i3) {
                        jArr[i3] = jArr[i4];
                        objArr[i3] = obj;
                        objArr[i4] = null;
                    }
                    i3++;
                }
            }
            this.mGarbage = false;
            this.mSize = i3;
        }
        return this.mKeys[i];
    }

    /**
     * Takes the value first and the key second; an existing key is overwritten in place.
     */
    public final void put(Object obj, long j) {
        int binarySearch = ContainerHelpers.binarySearch(this.mKeys, this.mSize, j);
        if (binarySearch >= 0) {
            this.mValues[binarySearch] = obj;
            return;
        }
        int i = ~binarySearch;
        // Reuses a DELETED slot at the insertion point without shifting: with keys 2, 5, 9 and 5
        // deleted, putting 4 lands at index 1 and the order 2, 4, 9 still holds.
        if (i < this.mSize) {
            Object[] objArr = this.mValues;
            if (objArr[i] == SparseSentinel.DELETED) {
                this.mKeys[i] = j;
                objArr[i] = obj;
                return;
            }
        }
        if (this.mGarbage) {
            int i2 = this.mSize;
            long[] jArr = this.mKeys;
            // Compaction happens only when the arrays are full, and the insertion index is
            // searched again because entries have moved.
            if (i2 >= jArr.length) {
                Object[] objArr2 = this.mValues;
                int i3 = 0;
                for (int i4 = 0; i4 < i2; i4++) {
                    Object obj2 = objArr2[i4];
                    if (obj2 != SparseSentinel.DELETED) {
                        if (i4 != i3) {
                            jArr[i3] = jArr[i4];
                            objArr2[i3] = obj2;
                            objArr2[i4] = null;
                        }
                        i3++;
                    }
                }
                this.mGarbage = false;
                this.mSize = i3;
                i = ~ContainerHelpers.binarySearch(this.mKeys, i3, j);
            }
        }
        int i5 = this.mSize;
        if (i5 >= this.mKeys.length) {
            // Grows to the next bucket: a full 14-slot array needs 120 bytes, 116 is too small, so
            // 244 bytes give 30 slots.
            int i6 = (i5 + 1) * 8;
            for (int i7 = 4; i7 < 32; i7++) {
                int i8 = (1 << i7) - 12;
                if (i6 <= i8) {
                    i6 = i8;
                    break;
                }
            }
            int i9 = i6 / 8;
            this.mKeys = Arrays.copyOf(this.mKeys, i9);
            this.mValues = Arrays.copyOf(this.mValues, i9);
        }
        int i10 = this.mSize;
        // Opens slot i by moving entries i..mSize-1 one place to the right; appending at the end
        // needs no move.
        if (i10 - i != 0) {
            long[] jArr2 = this.mKeys;
            int i11 = i + 1;
            ArrayCopy.copyLongs(jArr2, jArr2, i11, i, i10);
            Object[] objArr3 = this.mValues;
            int i12 = this.mSize;
            ArrayCopy.copyObjects(i11, i, i12, objArr3, objArr3);
        }
        this.mKeys[i] = j;
        this.mValues[i] = obj;
        this.mSize++;
    }

    public final int size() {
        if (this.mGarbage) {
            int i = this.mSize;
            long[] jArr = this.mKeys;
            Object[] objArr = this.mValues;
            int i2 = 0;
            for (int i3 = 0; i3 < i; i3++) {
                Object obj = objArr[i3];
                if (obj != SparseSentinel.DELETED) {
                    if (i3 != i2) {
                        jArr[i2] = jArr[i3];
                        objArr[i2] = obj;
                        objArr[i3] = null;
                    }
                    i2++;
                }
            }
            this.mGarbage = false;
            this.mSize = i2;
        }
        return this.mSize;
    }

    public final E valueAt(int i) {
        if (i < 0 || i >= this.mSize) {
            Checks2.fail(HashAndFormatUtils.appendInt(i, "Expected index to be within 0..size()-1, but was "));
            return null;
        }
        if (this.mGarbage) {
            int i2 = this.mSize;
            long[] jArr = this.mKeys;
            Object[] objArr = this.mValues;
            int i3 = 0;
            for (int i4 = 0; i4 < i2; i4++) {
                Object obj = objArr[i4];
                if (obj != SparseSentinel.DELETED) {
                    if (i4 != i3) {
                        jArr[i3] = jArr[i4];
                        objArr[i3] = obj;
                        objArr[i4] = null;
                    }
                    i3++;
                }
            }
            this.mGarbage = false;
            this.mSize = i3;
        }
        return (E) this.mValues[i];
    }

    /**
     * size() compacts first, so the keyAt and valueAt calls in the loop find no garbage and their
     * indexes line up; 28 characters per entry is only a starting capacity.
     */
    @Override
    public final String toString() {
        if (size() <= 0) {
            return "{}";
        }
        StringBuilder sb = new StringBuilder(this.mSize * 28);
        sb.append('{');
        int i = this.mSize;
        for (int i2 = 0; i2 < i; i2++) {
            if (i2 > 0) {
                sb.append(", ");
            }
            sb.append(keyAt(i2));
            sb.append('=');
            E valueAt = valueAt(i2);
            if (valueAt != sb) {
                sb.append(valueAt);
            } else {
                sb.append("(this Map)");
            }
        }
        sb.append('}');
        return sb.toString();
    }
}
