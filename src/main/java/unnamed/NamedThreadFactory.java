/*
 * Thread factory that gets threads from the platform default factory and names them with a prefix
 * and a shared counter. Each runnable is wrapped in ThreadRunnable, which also receives this
 * factory; priority and threadPolicy are not applied in this method.
 */
package unnamed;

import android.os.StrictMode;

import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

import javax.annotation.Nullable;

/**
 * Thread factory that names its threads with a prefix and a running number.
 */
public final class NamedThreadFactory implements ThreadFactory {

    public static final ThreadFactory defaultFactory = Executors.defaultThreadFactory();
    public final AtomicLong threadCount = new AtomicLong();
    public final String threadName;
    public final int priority;
    public final StrictMode.ThreadPolicy threadPolicy;

    public NamedThreadFactory(String threadName, int priority, @Nullable StrictMode.ThreadPolicy threadPolicy) {
        this.threadName = threadName;
        this.priority = priority;
        this.threadPolicy = threadPolicy;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        ThreadRunnable threadRunnable = new ThreadRunnable(this, runnable);
        ThreadFactory threadFactory = defaultFactory;
        Thread thread = threadFactory.newThread(threadRunnable);
        Locale locale = Locale.ROOT;
        // getAndIncrement yields distinct numbers from 0 even under concurrent calls, so the first
        // thread is named "<prefix> Thread #0".
        long andIncrement = threadCount.getAndIncrement();
        thread.setName(this.threadName + " Thread #" + andIncrement);
        return thread;
    }
}
