package unnamed;

import java.net.URI;

/**
 * The system property "meteoswiss.backend" (e.g. http://127.0.0.1:8080) replaces the scheme, host
 * and port of every backend and static URL, keeping path and query. Unset, URLs stay as written.
 */
public final class BackendUrls {
    public static final String PROPERTY = "meteoswiss.backend";

    public static String local(String url) {
        String backend = System.getProperty(PROPERTY);
        if (backend == null || backend.isEmpty() || url == null) {
            return url;
        }
        URI uri = URI.create(url);
        if (uri.getHost() == null) {
            return url;
        }
        String rest = uri.getRawPath() + (uri.getRawQuery() != null ? "?" + uri.getRawQuery() : "");
        return backend.replaceAll("/+$", "") + rest;
    }
}
