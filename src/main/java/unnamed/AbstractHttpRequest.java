/*
 * Holds a request's method, URI, protocol version and config, and builds the request line from
 * them. Subclasses supply the method. An explicitly set version wins; otherwise the version comes
 * from the protocol params of getParams().
 */
package unnamed;

import java.net.URI;

public abstract class AbstractHttpRequest extends CancellableOperation implements AbortableRequest, RequestConfigSource {
    public HttpRequestConfig requestConfig;
    public ProtocolVersionInfo protocolVersion;
    public URI uri;

    @Override
    public abstract String getMethod();

    @Override
    public final URI getUri() {
        return this.uri;
    }

    @Override
    public final ProtocolVersionInfo getProtocolVersion() {
        ProtocolVersionInfo version = this.protocolVersion;
        if (version != null) {
            return version;
        }
        return ProtocolParams.getVersion(getParams());
    }

    @Override
    public final SimpleRequestLine getRequestLine() {
        String method = getMethod();
        ProtocolVersionInfo protocolVersion2 = getProtocolVersion();
        URI uri2 = this.uri;
        String aSCIIString = uri2 != null ? uri2.toASCIIString() : null;
        // A null URI, or one whose ASCII form is empty, gives "/" as the request target, so the
        // line never has an empty middle part.
        if (aSCIIString == null || aSCIIString.length() == 0) {
            aSCIIString = "/";
        }
        return new SimpleRequestLine(method, aSCIIString, protocolVersion2);
    }

    @Override
    public final HttpRequestConfig getRequestConfig() {
        return this.requestConfig;
    }

    @Override
    public final String toString() {
        return getMethod() + " " + this.uri + " " + getProtocolVersion();
    }
}
