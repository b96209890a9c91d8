/*
 * Defers one call: it stores an operation with its effect info and, when run, passes that info to
 * the operation's c method.
 */
package unnamed;

public final class OperationRunnable implements Runnable {
    public final androidx.fragment.app.c.g effectInfo;
    public final androidx.fragment.app.t.c operation;

    public OperationRunnable(androidx.fragment.app.t.c cVar, androidx.fragment.app.c.g gVar) {
        this.operation = cVar;
        this.effectInfo = gVar;
    }

    @Override
    public final void run() {
        if (androidx.fragment.app.k.M(2)) {
            this.operation.toString();
        }
        this.operation.c(this.effectInfo);
    }
}
