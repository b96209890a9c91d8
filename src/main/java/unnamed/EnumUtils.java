package unnamed;

/**
 * Helpers for enums kept as ints: the values of an enum of n entries are 1..n, and ordinal gives
 * the zero-based position of such a value.
 */
public final class EnumUtils {

    public static int[] values(int count) {
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = i + 1;
        }
        return values;
    }

    public static int ordinal(int value) {
        return value - 1;
    }

    /** One step of a generated hashCode: adds the flag's hash and multiplies by the factor. */
    public static int combineHash(int hash, int factor, boolean value) {
        return (hash + Boolean.hashCode(value)) * factor;
    }
}
