/*
 * Growable int buffer: data holds count live values and copy() returns just those. ensureCapacity
 * grows to at least double the old length, e.g. length 4 with request 5 yields 8.
 */
package unnamed;

import java.util.Arrays;

public final class IntArrayBuffer extends Buffer2<int[]> {
    public int[] data;
    public int count;

    @Override
    public final int[] copy() {
        return Arrays.copyOf(this.data, this.count);
    }

    @Override
    public final int size() {
        return this.count;
    }

    @Override
    public final void ensureCapacity(int i) {
        if (this.data.length < i) {
            int[] iArr = this.data;
            int length = iArr.length * 2;
            if (i < length) {
                i = length;
            }
            this.data = Arrays.copyOf(iArr, i);
        }
    }
}
