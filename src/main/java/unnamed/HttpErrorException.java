/*
 * Request failure that keeps the HTTP response it came from alongside the message.
 */
package unnamed;

import org.apache.hc.core5.http.ClassicHttpResponse;

public final class HttpErrorException extends RequestFailure {
    public final ClassicHttpResponse response;

    public HttpErrorException(final ClassicHttpResponse response, final String s) {
        super(s);
        this.response = response;
    }
}
