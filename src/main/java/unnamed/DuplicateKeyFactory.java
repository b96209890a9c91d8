/*
 * Holds a key and two conflicting values and turns them into an IllegalArgumentException that
 * describes the duplicate.
 */
package unnamed;

public final class DuplicateKeyFactory {
    public final Object key;
    public final Object firstValue;
    public final Object secondValue;

    public DuplicateKeyFactory(Object obj, Object obj2, Object obj3) {
        this.key = obj;
        this.firstValue = obj2;
        this.secondValue = obj3;
    }

    /**
     * Returns the exception instead of throwing it, so the caller does the throw. The key is
     * printed once beside each value, and a null prints as "null" through String.valueOf.
     */
    public final IllegalArgumentException duplicateKeyError() {
        Object key = this.key;
        String keyStr = String.valueOf(key);
        String firstValStr = String.valueOf(this.firstValue);
        String secondKeyStr = String.valueOf(key);
        String secondValStr = String.valueOf(this.secondValue);
        String message = StringBuilderHelper.a("Multiple entries with same key: ", keyStr, "=", firstValStr, " and ") + secondKeyStr + "=" + secondValStr;
        return new IllegalArgumentException(message);
    }
}
