/*
 * Runnable wrapper that passes a time and a blocking flag to m18 and delegates run to the wrapped
 * task.
 */
package unnamed;

public final class PrioritizedTask extends m18 {

    public final Runnable task;

    public PrioritizedTask(Runnable task, long time, boolean blocking) {
        super(time, blocking);
        this.task = task;
    }

    @Override
    public final void run() {
        this.task.run();
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("Task[");
        Runnable task = this.task;
        // Builds text such as Task[Name@id, a_4, Blocking], with the last part taken from the
        // inherited flag b.
        return StringFormat.appendTail(builder.append(task.getClass().getSimpleName()).append('@').append(ho1.b(task)).append(", ").append(a_4)
                .append(", "), this.b ? "Blocking" : "Non-blocking", ']');
    }
}
