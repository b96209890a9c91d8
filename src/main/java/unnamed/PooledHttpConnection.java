/*
 * Pool entry that pairs an HTTP route with its connection. The closed state is read from the
 * connection itself, idle closing swallows IOException, and expiry comes from the base pool entry
 * check.
 */
package unnamed;

import android.util.Log;

import java.io.IOException;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public final class PooledHttpConnection extends ConnectionPoolEntry<HttpRoute, HttpConnectionEntry> {
    public volatile boolean closed;

    public PooledHttpConnection(String id, Object route, Object conn, long time, TimeUnit unit) {
        super(id, route, conn, time, unit);
    }

    public final void closeConnection() throws IOException {
        ((HttpConnection) connection).close();
    }

    @Override
    public final boolean isClosed() {
        // Closed exactly when the underlying connection reports that it is not open.
        return !((HttpConnection) connection).isOpen();
    }

    @Override
    public final void closeIdleConnection() {
        try {
            closeConnection();
        } catch (IOException e) {
            Log.isLoggable("HttpClient", 3);
        }
    }

    @Override
    public final boolean isExpired(long now) {
        // The base result is returned unchanged, whatever the logging level.
        final boolean expired = super.isExpired(now);
        if (expired) {
            if (Log.isLoggable("HttpClient", 3)) {
                toString();
                long expiry;
                synchronized (this) {
                    expiry = this.expiry;
                }
                new Date(expiry).toString();
            }
        }
        return expired;
    }
}
