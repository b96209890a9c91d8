/*
 * Runnable that drops the captured operation from both b_3 and c_3 of the captured controller when
 * run.
 */
package unnamed;

public final class PendingOperationRemover implements Runnable {
    public final androidx.fragment.app.t controller;
    public final androidx.fragment.app.t.b operation;

    public PendingOperationRemover(androidx.fragment.app.t controller, androidx.fragment.app.t.b operation) {
        this.controller = controller;
        this.operation = operation;
    }

    @Override
    public final void run() {
        androidx.fragment.app.t current = this.controller;
        androidx.fragment.app.t.b op = this.operation;
        // Both removals happen in the same run call, so the operation leaves both collections
        // together.
        current.b_3.remove(op);
        current.c_3.remove(op);
    }
}
