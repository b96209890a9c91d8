/*
 * Writes a String value through ValueWriter.writeString. Both arguments are cast, so other types
 * throw ClassCastException.
 */
package unnamed;

import java.io.IOException;

public final class StringSerializer implements TypedHandler {
    @Override
    public final void write(Object key, Object writer) throws IOException {
        String value = (String) key;
        ((ValueWriter) writer).writeString(value);
    }
}
