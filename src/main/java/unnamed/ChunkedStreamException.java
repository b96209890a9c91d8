/*
 * An IOException that carries only the message given to it.
 */
package unnamed;

import java.io.IOException;

/** @noinspection serial*/
public final class ChunkedStreamException extends IOException {

    public ChunkedStreamException(String str) {
        super(str);
    }
}
