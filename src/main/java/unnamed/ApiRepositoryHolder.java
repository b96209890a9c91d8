/*
 * Stores a connector, an executor and an na4 provider of ow3 values, and creates a qw3 callback
 * from this holder and the executor.
 */
package unnamed;

public final class ApiRepositoryHolder {
    public final yv3 connector;
    public final wi8 executor;
    public final na4<ow3> lazyProvider;
    public final na4 provider;
    public final qw3 callback;

    public ApiRepositoryHolder(yv3 connector, wi8 executor, na4<ow3> lazyProvider) {
        // getClass() makes a null executor fail at once with a NullPointerException, before any
        // field is set.
        executor.getClass();
        this.connector = connector;
        this.executor = executor;
        this.lazyProvider = lazyProvider;
        this.provider = lazyProvider;
        this.callback = new qw3(this, executor);
    }
}
