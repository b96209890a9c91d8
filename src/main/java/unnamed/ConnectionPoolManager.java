package unnamed;

import android.util.Log;

import java.io.Closeable;
import java.io.IOException;
import java.net.ConnectException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.charset.CodingErrorAction;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Connection pool manager that coordinates connection creation through route planning,
 * socket factory selection, and pool-based connection reuse. Implements the ConnectionManager
 * interface contract for managing HTTP connections.
 */
public final class ConnectionPoolManager implements ConnectionManager, Closeable {
    public final ConnectionOperator routePlanner;
    public final PoolMaps pools;
    public final RoutedConnectionPool pool;
    public final AtomicBoolean shutdownFlag;

    /**
     * Initializes connection pool manager with route planner, pool lifecycles, and shared resources.
     *
     * @param planner          socket factory registry handed to the connection operator
     * @param validateInterval time value handed to the pool
     * @param units            time units for that value
     */
    public ConnectionPoolManager(SocketFactoryRegistry planner, long validateInterval, TimeUnit units) {
        // pools is created first because the pool's connection factory shares the same instance.
        this.pools = new PoolMaps();
        this.pool = new RoutedConnectionPool(new ConnectionFactory(pools), validateInterval, units);
        this.routePlanner = new ConnectionOperator(planner);
        this.shutdownFlag = new AtomicBoolean(false);
    }

    /**
     * Formats the entry's route and state for debug logging; nothing is written.
     */
    public static void logPoolEntry(ConnectionEntry entry) {
        Objects.toString(entry.route);
        final Object state = entry.state;
        if (state != null) {
            state.toString();
        }
    }

    @Override
    public final void close() {
        shutdown();
    }

    /**
     * Establishes a connection to the specified destination using the provided route information.
     *
     * @param future               the handle holding the pooled connection entry
     * @param route                the route to connect along
     * @param connectTimeoutMillis The timeout value to be used
     * @param requester            the context of this request
     */
    public final void connect(ConnectionHandle future,
            ConnectionRoute route,
            int connectTimeoutMillis,
            RequestContext requester
    ) {
        try {
            BoundConnection ctx;
            // Synchronized on the handle itself, the same monitor release uses, so the entry
            // cannot be cleared mid-read.
            synchronized (future) {
                final BasePoolEntry entry = ConnectionHandle.unwrap(future).entry;
                // A null entry means the handle was already released.
                if (entry == null) {
                    throw new ConnectionDetachedException();
                }
                ctx = (BoundConnection) entry.connection;
            }

            // Determine actual target (proxy or destination)
            final TargetHost target = route.getProxy() != null ? route.getProxy() : route.target;

            // Resolve local socketAddress if specified in the route
            final InetSocketAddress localAddress = route.localAddress != null
                    ? new InetSocketAddress(route.localAddress, 0)
                    : null;

            // Look up per-host socket settings
            SocketSettings connLimit = pools.routeConnections.get(target);
            if (connLimit == null) {
                pools.getClass();
            }

            // A registry in the request context takes precedence over the operator's own
            final FactoryLookup registry = (FactoryLookup) requester.attributes.getAttribute("http.socket-factory-registry");
            // The factory is chosen by the target's scheme name; an unregistered scheme fails
            // before any name lookup.
            final SocketCreator protocolFactory = (SocketCreator) (registry == null ? routePlanner.socketFactories : registry).lookup(target.schemeName);
            if (protocolFactory == null) {
                throw new UnsupportedProtocolException(StringConcat.build(new StringBuilder(), target.schemeName, " protocol is not supported"));
            }

            // A name that cannot be resolved throws here and is rethrown unchanged by the outer
            // catch.
            final InetAddress[] resolvedAddresses = InetAddress.getAllByName(target.hostName);

            routePlanner.connectionStrategy.getClass();
            final int port = PortResolver.resolve(target);

            // Addresses are tried in resolver order; the first successful connect returns, and a
            // timeout or refusal on any but the last moves on to the next.
            for (int i = 0; i < resolvedAddresses.length; i++) {
                final InetAddress address = resolvedAddresses[i];
                final boolean last = i == resolvedAddresses.length - 1;

                // A fresh socket per attempt. A read timeout of 0 means reads block without limit.
                final Socket sock = protocolFactory.createSocket();
                sock.setSoTimeout(0); // SO_TIMEOUT
                sock.setReuseAddress(false); // SO_REUSEADDR
                sock.setTcpNoDelay(true); // TCP_NODELAY
                sock.setKeepAlive(false); // SO_KEEPALIVE
                // The unconnected socket is bound first; the socket returned by connectSocket is
                // bound again below, as it may be a different object.
                ctx.bind(sock);

                final InetSocketAddress socketAddress = new InetSocketAddress(address, port);
                if (Log.isLoggable("HttpClient", Log.DEBUG)) {
                    socketAddress.toString();
                }
                try {
                    final Socket s = protocolFactory.connectSocket(connectTimeoutMillis,
                            sock,
                            target,
                            socketAddress,
                            localAddress,
                            requester);
                    ctx.bind(s);
                    if (Log.isLoggable("HttpClient", Log.DEBUG)) {
                        ctx.toString();
                    }
                    return;
                } catch (final SocketTimeoutException ste) {
                    if (last) {
                        // The message receives every resolved address, not just the last one
                        // tried.
                        final Throwable timeout = new ConnectionTimeoutException(ConnectionOperator.timeoutMessage(ste, target, resolvedAddresses));
                        timeout.initCause(ste);
                        throw timeout;
                    }
                } catch (final ConnectException ex) {
                    if (last) {
                        final String message = ex.getMessage();
                        // A ConnectException whose message is exactly "Connection timed out" is
                        // reported as a timeout, any other as a refusal.
                        if ("Connection timed out".equals(message)) {
                            final Throwable timeout = new ConnectionTimeoutException(ConnectionOperator.timeoutMessage(ex, target, resolvedAddresses));
                            timeout.initCause(ex);
                            throw timeout;
                        }
                        final Throwable refused = new HostConnectException("Connection to " + target + " refused");
                        refused.initCause(ex);
                        throw refused;
                    }
                }
                if (Log.isLoggable("HttpClient", Log.DEBUG)) {
                    socketAddress.toString();
                }
            }
        } catch (Throwable thrown) {
            // Checked exceptions such as IOException pass through undeclared and unwrapped; no
            // value is ever returned.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void finalize() throws Throwable {
        try {
            shutdown();
        } finally {
            super.finalize();
        }
    }

    /**
     * Reads the pool totals and the statistics of the given route under the pool lock.
     */
    public final void logRouteStats(ConnectionRoute route) {
        final AbstractPool basePool = pool;
        final ReentrantLock lock = basePool.lock;
        // Totals and route figures are read under two separate lock holds, so they need not match
        // each other.
        lock.lock();
        try {
            basePool.available.size();
            basePool.pending.size();
            basePool.leased.size();
        } finally {
            lock.unlock();
        }
        // A null route throws only after the totals were read.
        Checks.notNull(route, "Route");
        lock.lock();
        try {
            final RoutePool poolRoute = basePool.getPool(route);
            poolRoute.available.size();
            poolRoute.pending.size();
            poolRoute.leased.size();
            final Integer max = (Integer) basePool.routeMaxes.get(route);
        } finally {
            lock.unlock();
        }
    }

    /**
     * Releases connection back to the pool, updates validity, and clears the entry reference.
     *
     * @param future        the connection handle to release
     * @param newState      state to attach to the entry (nullable)
     * @param validDuration connection validity duration
     * @param validUnit     time unit for validity duration
     */
    public final void release(ConnectionHandle future,
            Object newState,
            long validDuration,
            TimeUnit validUnit) {
        synchronized (future) {
            final ConnectionHandle connFuture = ConnectionHandle.unwrap(future);
            final ConnectionEntry entry = connFuture.entry;
            // The entry is detached before any checks, so a second release of the same handle
            // returns early.
            connFuture.entry = null;

            if (entry == null) {
                return; // Already released
            }

            final BoundConnection conn = (BoundConnection) entry.connection;
            try {
                if (conn.isOpen()) {
                    entry.state = newState;
                    // A null unit is taken as milliseconds.
                    final TimeUnit effectiveUnit = validUnit != null ? validUnit : TimeUnit.MILLISECONDS;
                    // The expiry never goes past the entry's deadline
                    synchronized (entry) {
                        Checks.notNull(effectiveUnit, "Time unit");
                        final long now = System.currentTimeMillis();
                        // E.g. now 1_000_000, 30 seconds, deadline 1_020_000 gives expiry
                        // 1_020_000. A duration of 0 or less leaves only the deadline.
                        entry.expiry = Math.min(validDuration > 0L ? now + effectiveUnit.toMillis(validDuration) : Long.MAX_VALUE, entry.deadline);
                    }
                    if (Log.isLoggable("HttpClient", Log.DEBUG)) {
                        logPoolEntry(entry);
                    }
                }
            } finally {
                // In finally, so the entry goes back to the pool even if updating its state
                // throws.
                pool.releaseEntry(entry, conn.isOpen() && entry.closed);
                if (Log.isLoggable("HttpClient", Log.DEBUG)) {
                    logPoolEntry(entry);
                    logRouteStats(entry.route);
                }
            }
        }
    }

    /**
     * Sets the maximum number of connections per route.
     */
    public final void setMaxPerRoute(int max) {
        final AbstractPool basePool = pool;
        // Zero or negative values throw before the lock is taken, leaving the limit unchanged.
        Checks.positive(max, "Max per route value");
        basePool.lock.lock();
        try {
            basePool.maxPerRoute = max;
        } finally {
            basePool.lock.unlock();
        }
    }

    /**
     * Closes the manager and releases associated resources.
     */
    public final void shutdown() {
        // compareAndSet makes shutdown run once across close, finalize and direct calls, even from
        // different threads.
        if (shutdownFlag.compareAndSet(false, true)) {
            Log.isLoggable("HttpClient", Log.DEBUG);
            try {
                // The pool's shutdown may throw IOException without declaring it
                if (false) {
                    throw (IOException) null;
                }
                pool.shutdown();
            } catch (IOException ignore) {
            }
            Log.isLoggable("HttpClient", Log.DEBUG);
        }
    }

    /**
     * Rethrows any throwable without declaring checked exceptions.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the throwable is thrown as is; the RuntimeException return
        // type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }

    /**
     * Factory for constructing connections with resolved settings.
     */
    public static final class ConnectionFactory {
        public final PoolMaps pools;
        public final ConnectionDefaults config;

        public ConnectionFactory(final PoolMaps pools) {
            super();
            this.pools = pools;
            // Every factory uses the shared default configuration.
            this.config = ConnectionDefaults.DEFAULT;
        }

        /**
         * Settings for the proxy host take precedence over those for the target host.
         */
        public final OutgoingConnection createConnection(final ConnectionRoute route) {
            ConnectionSettings connLimit = null;
            if (route.getProxy() != null) {
                connLimit = pools.routeLimits.get(route.getProxy());
            }
            if (connLimit == null) {
                connLimit = pools.routeLimits.get(route.target);
            }
            if (connLimit == null) {
                pools.getClass();
            }
            final ConnectionDefaults cfg = this.config;

            CodingErrorAction malformedInputAction = CodingErrorAction.REPORT;

            // Ids run http-outgoing-0, http-outgoing-1 and so on; COUNTER is shared by all
            // factories.
            final String id = "http-outgoing-" + Long.toString(ConnectionDefaults.COUNTER.getAndIncrement());
            return new OutgoingConnection(
                    id,
                    null,
                    null,
                    cfg.decoder,
                    cfg.encoder);
        }

    }

    /**
     * Internal configuration and pool limit container.
     */
    public static final class PoolMaps {
        /**
         * Concurrent maps, so connect and createConnection can read them from many threads without
         * the pool lock.
         */
        public final ConcurrentHashMap<TargetHost, ConnectionSettings> routeLimits;
        public final ConcurrentHashMap<TargetHost, SocketSettings> routeConnections;

        public PoolMaps() {
            routeConnections = new ConcurrentHashMap<TargetHost, SocketSettings>();
            routeLimits = new ConcurrentHashMap<TargetHost, ConnectionSettings>();
        }
    }
}
