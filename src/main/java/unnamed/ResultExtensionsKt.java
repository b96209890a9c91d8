/*
 * Two helpers: one returns a job's value only when its current state is a ValueHolder, and null
 * otherwise; the other adds a ContextName carrying the given name to a TaskContext.
 */
package unnamed;

public final class ResultExtensionsKt {
    public static final Object getResultValue(StatefulJob job) {
        Object obj;
        Object state = job.currentState();
        if (state instanceof ValueHolder) {
            obj = state;
        } else {
            obj = null;
        }
        ValueHolder holder = (ValueHolder) obj;
        if (holder != null) {
            return holder.value();
        }
        return null;
    }

    public static final TaskContext tagged(TaskContext context, String name) {
        return context.plus(new ContextName(name));
    }
}
