/*
 * Immutable bundle that passes an executor, listener, config and logger around together; the
 * constructor stores each reference as given, nulls included.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class ServiceDependencies {
    public final Executor executor;
    public final ServiceListener listener;
    public final ServiceConfig config;
    public final ServiceLogger logger;

    public ServiceDependencies(Executor executor, ServiceListener listener, ServiceConfig config, ServiceLogger logger) {
        this.executor = executor;
        this.listener = listener;
        this.config = config;
        this.logger = logger;
    }
}
