/*
 * Logger that forwards every call to whichever logger delegateLogger resolves: a delegate once it
 * is set, a no-op logger in nop mode, or a lazily built event logger that records into the shared
 * queue. Identity rests on the name alone, so equals and hashCode ignore the queue and the mode.
 * checkLogMethod caches whether the delegate's class has a public log(LogRecord) method.
 */
package unnamed;

import java.lang.reflect.Method;
import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

public final class LoggerAdapter implements Logger {
    /**
     * Volatile so that a delegate set from another thread is seen by the next call.
     */
    public volatile Logger delegate;
    /**
     * Null until checkLogMethod first runs; after that it holds the cached lookup result.
     */
    public Boolean hasLogMethod;
    public Method logMethod;
    public final String name;
    public final Queue<LogEvent> eventQueue;
    public EventLogger fallbackLogger;
    public final boolean nopMode;

    public LoggerAdapter(String str, LinkedBlockingQueue linkedBlockingQueue, boolean z) {
        this.name = str;
        this.eventQueue = linkedBlockingQueue;
        this.nopMode = z;
    }

    @Override
    public final boolean isTraceEnabled() {
        return delegateLogger().isTraceEnabled();
    }

    @Override
    public final boolean isDebugEnabled() {
        return delegateLogger().isDebugEnabled();
    }

    @Override
    public final boolean isInfoEnabled() {
        return delegateLogger().isInfoEnabled();
    }

    @Override
    public final boolean isWarnEnabled() {
        return delegateLogger().isWarnEnabled();
    }

    @Override
    public final boolean isErrorEnabled() {
        return delegateLogger().isErrorEnabled();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj != null && LoggerAdapter.class == obj.getClass() && this.name.equals(((LoggerAdapter) obj).name);
    }

    @Override
    public final void error(String str, Throwable th) {
        delegateLogger().error(str, th);
    }

    @Override
    public final void warn(String str) {
        delegateLogger().warn(str);
    }

    @Override
    public final void info(String str) {
        delegateLogger().info(str);
    }

    @Override
    public final int hashCode() {
        return this.name.hashCode();
    }

    @Override
    public final boolean isEnabledForLevel(int i) {
        return delegateLogger().isEnabledForLevel(i);
    }

    public final Logger delegateLogger() {
        // The delegate wins once it is set, even over nop mode and over any fallback already
        // built.
        if (this.delegate != null) {
            return this.delegate;
        }
        if (this.nopMode) {
            return NopLogger.INSTANCE;
        }
        // Built once and reused, so events from this adapter go into the same queue through one
        // EventLogger whose owner is this adapter.
        if (this.fallbackLogger == null) {
            Queue<LogEvent> queue = this.eventQueue;
            EventLogger eventLogger = new EventLogger();
            eventLogger.owner = this;
            eventLogger.queue = queue;
            this.fallbackLogger = eventLogger;
        }
        return this.fallbackLogger;
    }

    /**
     * Requires the delegate to be set, since its class is inspected. After the first run the
     * cached flag answers, so a later change of delegate is not re-examined.
     */
    public final boolean checkLogMethod() {
        Object obj = this.hasLogMethod;
        if (obj != null) {
            return ((Boolean) obj).booleanValue();
        }
        try {
            this.logMethod = this.delegate.getClass().getMethod("log", LogRecord.class);
            this.hasLogMethod = Boolean.TRUE;
            return true;
        } catch (NoSuchMethodException unused) {
            this.hasLogMethod = Boolean.FALSE;
            return false;
        }
    }
}
