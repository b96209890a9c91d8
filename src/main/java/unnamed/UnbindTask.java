/*
 * Release step for a shared service binding: under the manager's lock it drops one use and unbinds
 * only when none remain.
 */
package unnamed;

public final class UnbindTask extends BaseTask {
    public final ServiceConnectionManager connectionManager;

    public UnbindTask(ServiceConnectionManager serviceConnectionManager) {
        this.connectionManager = serviceConnectionManager;
    }

    @Override
    public final void release() {
        synchronized (this.connectionManager.lock) {
            // For example, a count of 2 becomes 1 and returns early; a count of 1 becomes 0 and,
            // like a count that is already 0, goes on to unbind.
            if (this.connectionManager.bindCount.get() > 0 && this.connectionManager.bindCount.decrementAndGet() > 0) {
                this.connectionManager.logger.log("Leaving the connection open for other ongoing calls.");
                return;
            }
            if (this.connectionManager.service != null) {
                this.connectionManager.logger.log("Unbind from service.");
                this.connectionManager.context.unbindService(this.connectionManager.connection);
                this.connectionManager.bound = false;
                this.connectionManager.service = null;
                this.connectionManager.connection = null;
            }
            // Runs whenever the count does not stay positive, even when no service is bound.
            this.connectionManager.cleanUp();
        }
    }
}
