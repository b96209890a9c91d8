/*
 * Finds an HTTP proxy for a host by asking a ProxySelector, or the system default when the
 * constructor gets null. The host becomes a URI, and the first DIRECT or HTTP entry in the
 * selector's list is kept. Only an HTTP proxy yields a ug3 of its host and port; otherwise the
 * result is null.
 */
package unnamed;

import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.List;

public final class ProxySelectorRoutePlanner extends ii {
    public final ProxySelector proxySelector;

    public ProxySelectorRoutePlanner(ProxySelector proxySelector) {
        this.proxySelector = proxySelector == null ? ProxySelector.getDefault() : proxySelector;
    }

    @Override // unnamed.ii
    public final ug3 determineRoute(ug3 host) throws kg3 {
        URI uri;
        try {
            uri = new URI(host.b());
        } catch (URISyntaxException e) {
            throw new kg3("Cannot convert host to URI: " + host, e);
        }
        List<Proxy> list = this.proxySelector.select(uri);
        Proxy proxy = null;
        for (int i = 0; proxy == null && i < list.size(); i++) {
            Proxy proxy2 = list.get(i);
            int ordinal = proxy2.type().ordinal();
            // Ordinals 0 and 1 are Proxy.Type DIRECT and HTTP; a SOCKS entry is passed over and
            // the search goes on.
            if (ordinal == 0 || ordinal == 1) {
                proxy = proxy2;
            } else {
                proxy = null;
            }
        }
        if (proxy == null) {
            proxy = Proxy.NO_PROXY;
        }
        if (proxy.type() != Proxy.Type.HTTP) {
            return null;
        }
        if (proxy.address() instanceof InetSocketAddress) {
            InetSocketAddress inetSocketAddress = (InetSocketAddress) proxy.address();
            // An unresolved address keeps its host name; a resolved one is given as its IP
            // literal.
            return new ug3(inetSocketAddress.isUnresolved() ? inetSocketAddress.getHostName() : inetSocketAddress.getAddress().getHostAddress(), inetSocketAddress.getPort(), (String) null);
        }
        throw new kg3("Unable to handle non-Inet proxy address: " + proxy.address());
    }
}
