/*
 * Adapts a Call and its interceptor chain to the connection-listener callbacks used while a
 * connection is found and set up. Event callbacks such as dnsStart or connectStart only
 * dereference their arguments and the call's event listener. The state-changing callbacks attach a
 * connection to the call or release it, keep the call's set of connect plans that may need
 * cancelling, and drop a route from the client's failed-route database after success. Cancellation
 * and health-check answers are read from the call and from the chain's current request.
 */
package unnamed;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.Socket;
import java.util.List;
import java.util.TimeZone;
import kotlin.jvm.internal.Intrinsics;

public final class CallEventListener implements ConnectionListener {
    public final Call call;
    public final InterceptorChain chain;

    public CallEventListener(Call call, Policy policy, InterceptorChain chain) {
        this.call = call;
        this.chain = chain;
    }

    @Override
    public final void connectionConnectionAcquired(RealConnection connection) {
        connection.connectionListener.getClass();
    }

    @Override
    public final void proxySelectStart(HttpUrl url) {
        url.getClass();
        call.eventListener.getClass();
    }

    @Override
    public final void connectionReleased(RealConnection connection) {
        call.eventListener.getClass();
        EventListener none = EventListener.NONE;
    }

    @Override
    public final boolean isCanceled() {
        // Reads the call's canceled flag as it is at query time; no lock is taken here.
        return call.canceled;
    }

    @Override
    public final boolean doExtensiveHealthChecks() {
        // Extensive checks are requested for every method except GET, and the comparison is exact
        // and case-sensitive.
        return !Intrinsics.areEqual(chain.request.method, "GET");
    }

    @Override
    public final void connectionAcquired(Connection connection) {
        connection.getClass();
        call.eventListener.getClass();
    }

    @Override
    public final void connectionConnectionReleased(RealConnection connection) {
        connection.connectionListener.getClass();
    }

    @Override
    public final void connectionConnectionClosed(RealConnection connection) {
        connection.getClass();
        connection.connectionListener.getClass();
    }

    @Override
    public final void connectStart(Route route) {
        route.getClass();
        EventListener eventListener = call.eventListener;
        InetSocketAddress socketAddress = route.socketAddress;
        eventListener.getClass();
        socketAddress.getClass();
    }

    @Override
    public final void dnsStart(String socketHost) {
        call.eventListener.getClass();
    }

    @Override
    public final void acquireConnectionNoEvents(RealConnection connection) {
        connection.getClass();
        TimeZone utc = InternalUtil.UTC;
        Call call = this.call;
        // A call holds at most one connection, so attaching a second one fails the state check
        // instead of replacing the first.
        if (call.connection == null) {
            call.connection = connection;
            // Adds a reference pairing this call with its captured stack trace to the connection's
            // list of calls.
            connection.calls.add(new Call.CallReference(call, call.callStackTrace));
            return;
        }
        StateChecks.fail("Check failed.");
    }

    @Override
    public final void removePlanToCancel(ConnectPlan plan) {
        call.plansToCancel.remove(plan);
    }

    @Override
    public final void dnsEnd(String socketHost, List<? extends InetAddress> result) {
        call.eventListener.getClass();
    }

    @Override
    public final void updateRouteDatabaseAfterSuccess(Route route) {
        route.getClass();
        RouteDatabase routeDatabase = call.client.routeDatabase;
        // The route database belongs to the client and is shared by its calls, so the removal is
        // done under its lock.
        synchronized (routeDatabase) {
            routeDatabase.failedRoutes.remove(route);
        }
    }

    @Override
    public final void connectEnd(Route route) {
        route.getClass();
        EventListener eventListener = call.eventListener;
        InetSocketAddress socketAddress = route.socketAddress;
        eventListener.getClass();
        socketAddress.getClass();
    }

    @Override
    public final void secureConnectStart() {
        call.eventListener.getClass();
    }

    @Override
    public final Socket releaseConnectionNoEvents() {
        // The returned socket comes entirely from the call's own release logic.
        return call.releaseConnectionNoEvents();
    }

    @Override
    public final void connectionConnectEnd(Connection connection, Route route) {
        connection.getClass();
        route.getClass();
    }

    @Override
    public final void connectFailed(Route route, IOException e) {
        route.getClass();
        EventListener eventListener = call.eventListener;
        InetSocketAddress socketAddress = route.socketAddress;
        eventListener.getClass();
        socketAddress.getClass();
    }

    @Override
    public final void secureConnectEnd() {
        call.eventListener.getClass();
    }

    @Override
    public final RealConnection candidateConnection() {
        // This may be null before acquireConnectionNoEvents has attached a connection.
        return call.connection;
    }

    @Override
    public final void proxySelectEnd(HttpUrl url, List<? extends Proxy> proxies) {
        url.getClass();
        call.eventListener.getClass();
    }

    @Override
    public final void addPlanToCancel(ConnectPlan plan) {
        // Plans are kept on the call itself, in the same collection that removePlanToCancel
        // removes them from.
        call.plansToCancel.add(plan);
    }

    @Override
    public final void noNewExchanges(RealConnection connection) {
        connection.connectionListener.getClass();
    }
}
