/*
 * Runnable that dispatches on kind: kind 0 executes the pending action held by a RefreshHost's
 * state, and any other kind passes control to a Sentry Android internal module target.
 */
package unnamed;

public final class DelayedTask implements Runnable {
    public final int kind;
    public final Object target;

    public DelayedTask(final int kind, final Object target) {
        super();
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // The target is cast according to kind, so a kind that does not match its target throws
        // ClassCastException.
        final int kind = this.kind;
        final Object target = this.target;
        switch (kind) {
            case 0:
                ((RefreshHost) target).getState().pending.execute();
                return;
            default:
                ((io.sentry.android.core.internal.modules.a) target).a();
                return;
        }
    }
}
