package unnamed;

import org.apache.hc.client5.http.classic.methods.HttpGet;

/**
 * A GET of one URL, its host pointed at this machine when the backend setting is given.
 */
public class UrlRequest extends HttpGet {
    public UrlRequest(String url) {
        super(BackendUrls.local(url));
    }
}
