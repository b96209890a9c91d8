/*
 * Socket adapter that builds its real adapter lazily from a factory, on the first socket the
 * factory matches, and then forwards protocol calls to it. Until a delegate exists, calls for
 * unmatched sockets return null or do nothing.
 */
package unnamed;

import java.util.List;

import javax.net.ssl.SSLSocket;

public final class DelegatingSocketAdapter implements SocketAdapter {
    public SocketAdapter delegate;
    public final AdapterFactory selector;

    public DelegatingSocketAdapter(AdapterFactory adapterFactory) {
        this.selector = adapterFactory;
    }

    @Override
    public final boolean matchesSocket(SSLSocket sSLSocket) {
        return this.selector.matches(sSLSocket);
    }

    @Override
    public final boolean isSupported() {
        // Reports support unconditionally; whether a given socket is handled is decided by
        // matchesSocket.
        return true;
    }

    @Override
    public final String getSelectedProtocol(SSLSocket sSLSocket) {
        SocketAdapter delegate = getDelegate(sSLSocket);
        if (delegate != null) {
            return delegate.getSelectedProtocol(sSLSocket);
        }
        return null;
    }

    @Override
    public final void configureProtocols(SSLSocket sSLSocket, String str, List<? extends Protocol> list) {
        SocketAdapter delegate = getDelegate(sSLSocket);
        if (delegate != null) {
            delegate.configureProtocols(sSLSocket, str, list);
        }
    }

    public final synchronized SocketAdapter getDelegate(SSLSocket sSLSocket) {
        // Synchronized so that only one delegate is created; once set, it is returned for every
        // later socket, matched or not.
        if (this.delegate == null && this.selector.matches(sSLSocket)) {
            this.delegate = this.selector.create(sSLSocket);
        }
        return this.delegate;
    }

    public interface AdapterFactory {
        boolean matches(SSLSocket sSLSocket);

        SocketAdapter create(SSLSocket sSLSocket);
    }
}
