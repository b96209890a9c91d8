package unnamed;

/** Hash codes of value classes: a field's hash added to the hash so far, times the multiplier. */
public final class HashCodes {
    private HashCodes() {
    }

    public static int mix(int value, int hash, int multiplier) {
        return (hash + Integer.hashCode(value)) * multiplier;
    }
}
