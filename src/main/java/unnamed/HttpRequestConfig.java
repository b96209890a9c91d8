/*
 * Immutable set of HTTP request settings (proxy, local address, redirect, authentication, cookie
 * spec and timeout options) with a shared DEFAULT instance. Every field is final and set once by
 * the constructor, so a copy from clone differs from the original only in identity.
 */
package unnamed;

import java.net.InetAddress;

public final class HttpRequestConfig implements Cloneable {

    /**
     * Arguments follow the constructor's order, not the field order: expect-continue off, no proxy
     * or local address, stale check on, no cookie spec, redirects and relative redirects on,
     * circular redirects off, at most 50 redirects, authentication on, and -1 for all three
     * timeouts.
     */
    public static final HttpRequestConfig DEFAULT = new HttpRequestConfig(false, null, null, true, null, true, true, false, 50, true, -1, -1, -1);
    public final boolean authenticationEnabled;
    public final boolean expectContinueEnabled;
    public final boolean staleConnectionCheckEnabled;
    public final boolean circularRedirectsAllowed;
    public final boolean redirectsEnabled;
    public final String cookieSpec;
    public final ProxyHost proxy;
    public final InetAddress localAddress;
    public final boolean relativeRedirectsAllowed;
    public final int connectionRequestTimeout;
    public final int connectTimeout;
    public final int maxRedirects;
    public final int socketTimeout;

    /**
     * Thirteen positional parameters whose order differs from the field declarations; several
     * adjacent ones share a type, so swapped arguments still compile.
     */
    public HttpRequestConfig(
            boolean expectContinueEnabled,
            ProxyHost proxy,
            InetAddress localAddress,
            boolean staleConnectionCheckEnabled,
            String cookieSpec,
            boolean redirectsEnabled,
            boolean relativeRedirectsAllowed,
            boolean circularRedirectsAllowed,
            int maxRedirects,
            boolean authenticationEnabled,
            int connectionRequestTimeout,
            int connectTimeout,
            int socketTimeout) {
        this.expectContinueEnabled = expectContinueEnabled;
        this.proxy = proxy;
        this.localAddress = localAddress;
        this.staleConnectionCheckEnabled = staleConnectionCheckEnabled;
        this.cookieSpec = cookieSpec;
        this.redirectsEnabled = redirectsEnabled;
        this.relativeRedirectsAllowed = relativeRedirectsAllowed;
        this.circularRedirectsAllowed = circularRedirectsAllowed;
        this.maxRedirects = maxRedirects;
        this.authenticationEnabled = authenticationEnabled;
        this.connectionRequestTimeout = connectionRequestTimeout;
        this.connectTimeout = connectTimeout;
        this.socketTimeout = socketTimeout;
    }

    @Override // java.lang.Object
    public final Object clone() throws CloneNotSupportedException {
        // Object.clone makes a shallow copy, so the proxy and local address objects are shared
        // with the original.
        return (HttpRequestConfig) super.clone();
    }

    @Override
    public final String toString() {
        // Fields print in constructor order, except that maxRedirects comes before
        // circularRedirectsAllowed.
        StringBuilder sb = new StringBuilder("[expectContinueEnabled=");
        sb.append(expectContinueEnabled);
        sb.append(", proxy=");
        sb.append(proxy);
        sb.append(", localAddress=");
        sb.append(localAddress);
        sb.append(", staleConnectionCheckEnabled=");
        sb.append(staleConnectionCheckEnabled);
        sb.append(", cookieSpec=");
        sb.append(cookieSpec);
        sb.append(", redirectsEnabled=");
        sb.append(redirectsEnabled);
        sb.append(", relativeRedirectsAllowed=");
        sb.append(relativeRedirectsAllowed);
        sb.append(", maxRedirects=");
        sb.append(maxRedirects);
        sb.append(", circularRedirectsAllowed=");
        sb.append(circularRedirectsAllowed);
        sb.append(", authenticationEnabled=");
        sb.append(authenticationEnabled);
        sb.append(", targetPreferredAuthSchemes=");
        // The two auth-scheme entries have no backing fields and always print null.
        sb.append((Object) null);
        sb.append(", proxyPreferredAuthSchemes=");
        sb.append((Object) null);
        sb.append(", connectionRequestTimeout=");
        sb.append(connectionRequestTimeout);
        sb.append(", connectTimeout=");
        sb.append(connectTimeout);
        sb.append(", socketTimeout=");
        sb.append(socketTimeout);
        sb.append("]");
        return sb.toString();
    }
}
