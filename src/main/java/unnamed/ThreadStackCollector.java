/*
 * Turns a map of threads to stack traces into a list of io.sentry.protocol.y objects, one per
 * entry, each filled with that thread's name, priority, id, daemon flag, state name and a
 * current-thread flag. The current thread is added to the map first if it is missing, so the
 * caller's map is changed. Frames come from StackTraceFilter and are attached only when the
 * options ask for stack traces.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Map;

public final class ThreadStackCollector {
    public final StackTraceFilter stackTraceFilter;
    public final io.sentry.d0 options;

    public ThreadStackCollector(StackTraceFilter stackTraceFilter, io.sentry.d0 options) {
        this.stackTraceFilter = stackTraceFilter;
        this.options = options;
    }

    public final ArrayList extractThreads(Map<Thread, StackTraceElement[]> stackTraceMap,
            ArrayList<Long> currentThreadId, boolean ifAttachStacktrace) {
        Thread currentThread = Thread.currentThread();
        // An empty map returns null rather than an empty list, and the current thread is not added
        // in that case.
        if (stackTraceMap.isEmpty()) {
            return null;
        }
        ArrayList sentryThreadArrayList = new ArrayList();
        if (!stackTraceMap.containsKey(currentThread)) {
            stackTraceMap.put(currentThread, currentThread.getStackTrace());
        }
        for (Map.Entry arrayEntry : stackTraceMap.entrySet()) {
            Thread thread = (Thread) arrayEntry.getKey();
            // Set for the calling thread, or for any thread whose id is in currentThreadId, but
            // only when ifAttachStacktrace is false; with it true, every thread gets false.
            boolean isCurrentThread = ((thread == currentThread) && !ifAttachStacktrace)
                    || ((currentThreadId != null && currentThreadId.contains(thread.getId()) && !ifAttachStacktrace));
            Object[] array = (StackTraceElement[]) arrayEntry.getValue();
            Thread key = (Thread) arrayEntry.getKey();
            io.sentry.protocol.y sentryThread = new io.sentry.protocol.y();
            sentryThread.f = key.getName();
            sentryThread.b_3 = key.getPriority();
            sentryThread.a = key.getId();
            sentryThread.j = key.isDaemon();
            Thread.State key3 = key.getState();
            sentryThread.g = key3.name();
            sentryThread.h = isCurrentThread;
            ArrayList stackTraceElements =
                    stackTraceFilter.getStackFrames((StackTraceElement[]) array, false);
            // Frames are attached only when the option is on and filtering left at least one
            // frame.
            if (options.isAttachStacktrace() && !(stackTraceElements == null || stackTraceElements.isEmpty())) {
                io.sentry.protocol.x stacktrace = new io.sentry.protocol.x(stackTraceElements);
                stacktrace.f = Boolean.TRUE;
                sentryThread.l = stacktrace;
            }
            sentryThreadArrayList.add(sentryThread);
        }
        return sentryThreadArrayList;
    }
}
