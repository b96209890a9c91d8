/*
 * ILogger that discards every message it is given, and whose e method reports false for every
 * level.
 */
package unnamed;

import io.sentry.ILogger;
import io.sentry.SentryLevel;

public final class NoOpLogger implements ILogger {
    /**
     * The logger holds no state, so this one shared instance can serve every user.
     */
    public static final NoOpLogger instance = new NoOpLogger();

    @Override
    public final void b(SentryLevel level, Throwable th, String str, Object... objArr) {
    }

    @Override
    public final void c(SentryLevel level, String str, Throwable th) {
    }

    @Override
    public final void d(SentryLevel level, String str, Object... objArr) {
    }

    @Override
    public final boolean e(SentryLevel level) {
        return false;
    }
}
