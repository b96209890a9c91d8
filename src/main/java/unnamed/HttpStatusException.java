package unnamed;

import java.io.IOException;

/**
 * A response whose status is not 2xx, with its body.
 */
public class HttpStatusException extends IOException {
    public final int statusCode;
    public final byte[] body;

    public HttpStatusException(int statusCode, byte[] body) {
        super("HTTP " + statusCode);
        this.statusCode = statusCode;
        this.body = body;
    }
}
