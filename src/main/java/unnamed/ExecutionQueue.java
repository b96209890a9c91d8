/*
 * Collects Runnables in a LinkedList in insertion order. The constructor creates a DispatchHandler
 * that is bound to this queue.
 */
package unnamed;

import java.util.LinkedList;

public final class ExecutionQueue {

    public final LinkedList pending = new LinkedList();

    public final DispatchHandler dispatchHandler;

    public ExecutionQueue() {
        this.dispatchHandler = new DispatchHandler(this);
    }

    public final void enqueue(Runnable action) {
        pending.add(action);
    }
}
