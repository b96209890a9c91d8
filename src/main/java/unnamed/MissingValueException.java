/*
 * NullPointerException subclass that can be built with or without a message.
 */
package unnamed;

public final class MissingValueException extends NullPointerException {
    public MissingValueException() {
    }

    public MissingValueException(String str) {
        super(str);
    }
}
