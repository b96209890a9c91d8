/*
 * Connection pool subtype that stores a timeout and its TimeUnit next to the connection factory
 * handed to the base pool.
 */
package unnamed;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

public final class TimeoutRequest extends AbstractConnectionPool<ConnectionRoute, ManagedConnection, PoolEntry> {
    /**
     * One counter shared by every instance in the process.
     */
    public static final AtomicLong idCounter = new AtomicLong();
    public final long timeout;
    public final TimeUnit timeUnit;

    public TimeoutRequest(PoolingConnectionManager.ConnectionFactory webcamInfo, long timeout, TimeUnit timeUnit) {
        super(webcamInfo);
        this.timeout = timeout;
        this.timeUnit = timeUnit;
    }
}
