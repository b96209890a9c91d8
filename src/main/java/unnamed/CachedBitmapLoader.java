package unnamed;

import org.apache.hc.core5.http.HttpResponse;

/** A cached image from the backend, kept as long as the response's cache headers allow. */
public final class CachedBitmapLoader extends CachingRequest {

    public CachedBitmapLoader(UrlRequest urlRequest) {
        super(urlRequest);
    }

    @Override
    public final Long computeExpiry(HttpResponse response) {
        return CachedFileLoader.parseBestBefore(response);
    }

    @Override
    public final Long computeRefresh(HttpResponse response) {
        return CachedFileLoader.parseNextRefresh(response);
    }
}
