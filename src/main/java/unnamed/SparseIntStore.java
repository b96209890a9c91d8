package unnamed;

/**
 * Stores up to ten ints by index, with a bitmask recording which indexes hold a value.
 */
public final class SparseIntStore {
    public final int[] values = new int[10];
    // Bit n is set when values[n] holds a value
    public int flags;
    public final int getPrimary() {
        int i = flags;
        // Bit 0x10 corresponds to index 4; when it is unset, the getter returns 65535.
        if ((i & 0x10) != 0) {
            return values[4];
        }
        return 65535;
    }


    public final void set(int i, int i2) {
        // Indexes outside 0 to 9 are ignored without error.
        if (i < 0 || i >= values.length) {
            return;
        }
        int i4 = flags;
        int value = 1 << i;

        flags = value | i4;
        int[] intArray = values;
        intArray[i] = i2;
    }
}
