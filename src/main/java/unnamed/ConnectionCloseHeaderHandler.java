/*
 * CachingRequest that asks the server to close the connection. It reads expiry and refresh times
 * from the response through CachedFileLoader.parseBestBefore and parseNextRefresh.
 */
package unnamed;

import org.apache.hc.core5.http.HttpResponse;

public final class ConnectionCloseHeaderHandler extends CachingRequest {

    public ConnectionCloseHeaderHandler(UrlRequest urlRequest) {
        super(urlRequest);
        // The header is set after the super constructor has already received the request.
        urlRequest.setHeader("Connection", "close");
    }

    @Override
    public final Long computeExpiry(HttpResponse configStore) {
        return CachedFileLoader.parseBestBefore(configStore);
    }

    @Override
    public final Long computeRefresh(HttpResponse configStore) {
        return CachedFileLoader.parseNextRefresh(configStore);
    }
}
