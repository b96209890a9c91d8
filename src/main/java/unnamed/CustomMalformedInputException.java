/*
 * MalformedInputException that carries its own text: the input length passed to the parent is
 * always 0, and getMessage returns the given string.
 */
package unnamed;

import java.nio.charset.MalformedInputException;

public final class CustomMalformedInputException extends MalformedInputException {
    public final String message;

    public CustomMalformedInputException(String str) {
        super(0);
        this.message = str;
    }

    @Override // java.nio.charset.MalformedInputException, java.nio.charset.CharacterCodingException, java.lang.Throwable
    public final String getMessage() {
        return this.message;
    }
}
