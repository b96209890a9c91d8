/*
 * Runnable whose kind picks the action when run: kind 0 does nothing, and any other kind calls
 * SentryNdk.a().
 */
package unnamed;

import io.sentry.android.ndk.SentryNdk;

public final class SentryNdkCloser implements Runnable {

    public final int kind;

    public SentryNdkCloser(int kind) {
        this.kind = kind;
    }

    private final void idle() {}

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                return;
            default:
                SentryNdk.a();
                return;
        }
    }
}
