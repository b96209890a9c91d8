package unnamed;

/**
 * Failure that keeps the response, so callers can inspect it after catching.
 */
public final class HttpErrorException extends RequestFailure {
    public final ConfigStore response;

    public HttpErrorException(final ConfigStore response, final String s) {
        super(s);
        this.response = response;
    }
}
