/*
 * Callback contract with no behaviour of its own: implementors receive notifications about DNS
 * lookups, proxy selection, connect and secure-connect phases, route outcomes and connection
 * pooling. They also answer a few queries: whether a health check is needed, whether the work is
 * canceled, and a candidate connection. Nothing here fixes the order in which callers invoke these
 * methods.
 */
package unnamed;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Proxy;
import java.net.Socket;
import java.util.List;

public interface ConnectionListener {
    void attachConnection(PooledConnection connection);

    void onProxySelectStart(TargetUrl url);

    void onConnectionClosed(PooledConnection connection);

    boolean needsHealthCheck();

    boolean isCanceled();

    void trackAttempt(ConnectAttempt attempt);

    void onConnectionPooled(PooledConnection connection);

    void onConnectionUnpooled(PooledConnection connection);

    void onRouteSucceeded(NetRoute route);

    void onDnsStart(String host);

    void stopNewExchanges(PooledConnection connection);

    void onConnectionAcquired(NetConnection connection);

    void onDnsEnd(String host, List<? extends InetAddress> addresses);

    void onConnectStart(NetRoute route);

    void onConnectEnd(NetRoute route);

    void onSecureConnectStart();

    /**
     * Returns a Socket instead of void, so an implementation can hand a socket back to the caller;
     * the signature does not rule out null.
     */
    Socket releaseConnection();

    void onAttemptConnected(ConnectAttempt attempt, NetRoute route);

    void onConnectFailed(NetRoute route, IOException e);

    void onSecureConnectEnd();

    PooledConnection candidateConnection();

    void onProxySelectEnd(TargetUrl url, List<? extends Proxy> proxies);

    void onConnectionReleased(NetConnection connection);

    void onConnectionEstablished(PooledConnection connection);
}
