/*
 * Helpers for a list of anchors sorted by location and for an int array that packs five ints per
 * entry.
 */
package unnamed;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import kotlin.jvm.internal.Intrinsics;

public final class SortedEntryArrays {

    /**
     * Returns the index of the matching entry, or the insertion point when none matches.
     */
    public static final int binarySearchIndex(ArrayList arrayList, int _key, int bit) {
        int binarySearchEntries = binarySearchEntries(arrayList, _key, bit);
        // Turns the negative miss code into the insertion point; for example, a miss coded -3
        // gives index 2.
        return binarySearchEntries >= 0 ? binarySearchEntries : -(binarySearchEntries + 1);
    }

    public static final int getEntryWeight(int[] iArr, int i) {
        // The shift is arithmetic. For example, a second int of 0x60000000 shifts to 6, which has
        // 2 set bits, and a fifth int of 3 makes the weight 5.
        return Integer.bitCount(iArr[(i * 5) + 1] >> 28) + iArr[(i * 5) + 4];
    }

    public static final void setPackedValue(int i, int value, int[] iArr) {
        int index = (i * 5) + 1;
        // The mask keeps the top six bits of entry i's second int and clears the rest before value
        // is ORed in, so value must fit in the low 26 bits.
        iArr[index] = value | (iArr[index] & -67108864);
    }

    public static final int binarySearchEntries(ArrayList<SlotAnchor> arrayList, int _key, int bit) {
        int high = arrayList.size() - 1;
        int low = 0;
        while (low <= high) {
            int mid = (low + high) >>> 1;
            int location = arrayList.get(mid).location;
            // negative locations are stored relative to the end
            int key = location >= 0 ? location : bit + location;
            int compare = Intrinsics.compare(key, _key);
            if (compare < 0) {
                low = mid + 1;
            } else if (compare <= 0) {
                return mid;
            } else {
                high = mid - 1;
            }
        }
        // The insertion point is encoded as -(low+1), so a miss is negative even at position 0.
        return -(low + 1);
    }

    public static final void throwConcurrentModification() {
        throw new ConcurrentModificationException();
    }
}
