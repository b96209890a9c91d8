package unnamed;

/**
 * Sends the task, wrapped with its listener in dw1, to the owner's executor a.
 */
public final class DispatchTask implements Runnable {
    public final fw1 owner;
    public final Runnable task;
    public final gw1$a listener;

    public DispatchTask(final fw1 owner, final Runnable task, final gw1$a listener) {
        this.owner = owner;
        this.task = task;
        this.listener = listener;
    }

    @Override
    public final void run() {
        this.owner.a.execute(new dw1(this.task, this.listener));
    }
}
