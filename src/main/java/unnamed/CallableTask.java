/*
 * Runs a Callable and completes the future held by its owner with the outcome: a returned value
 * goes to set, and a thrown Exception goes to setException.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class CallableTask implements Runnable {
    public final Callable<?> callable;
    public final CallableOwner owner;

    public CallableTask(Callable<?> callable, CallableOwner callableInp) {
        this.callable = callable;
        this.owner = callableInp;
    }

    @Override
    public void run() {
        Callable<?> call = callable;
        CallableOwner sub = owner;
        AbstractFuture outer = sub.outer;
        // Only Exception is caught, so an Error thrown by the callable escapes run without
        // completing the future.
        try {
            Object result = call.call();
            outer.set(result);
        } catch (Exception e) {
            outer.setException(e);
        }
    }
}
