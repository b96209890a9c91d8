/*
 * Runs each load on the HttpDownloader executor, applies the optional processor on that same
 * thread, and then posts either the result or the exception to the main looper. start runs its
 * loading callback and then calls load with no processor, and cancel only reaches the loader's
 * Cancellation. An Exception thrown by load or by process becomes an error callback instead of
 * escaping the pool thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs loaders on HttpDownloader's pool and posts their result or error to the main thread. A
 * cancelled loader delivers nothing.
 */
public final class RequestManager {
    /**
     * One shared handler on the main looper, so every posted callback runs on the main thread in
     * posting order.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * The three callbacks may be null, since each is checked before use, but loader must not be
     * null because load is called on it unconditionally.
     */
    public static <T, L extends ListProvider<T>> void load(final L loader,
            final RequestCallbacks.ViewBinder<T, ? super L> onResult,
            final RequestCallbacks.ErrorListener onError,
            final RequestCallbacks.Processor<T, ? super L> processor) {
        HttpDownloader.executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    T data = loader.load();
                    if (processor != null) {
                        data = processor.process(data, loader);
                    }
                    // Copied into a final local because the anonymous Runnable can only capture
                    // effectively final variables, and data may be reassigned by the processor.
                    final T result = data;
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The isEmpty check runs when the post executes on the main thread,
                            // not when loading ends, so a change in between still suppresses
                            // delivery.
                            if (onResult != null && !ListProvider.Companion.isEmpty(loader)) {
                                onResult.onResult(result, loader);
                            }
                        }
                    });
                } catch (final Exception e) {
                    // Failures of the processor land here too, and the isEmpty check suppresses
                    // them the same way.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (onError != null && !ListProvider.Companion.isEmpty(loader)) {
                                onError.onError(e);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * As load, with no processor; onLoading runs first, on the calling (main) thread, to show that
     * loading has begun.
     */
    public static <T, L extends ListProvider<T>> void start(L loader,
            RequestCallbacks.ViewBinder<T, ? super L> onResult,
            RequestCallbacks.ErrorListener onError, Runnable onLoading) {
        // onLoading must not be null; it runs synchronously before the task is queued, so it
        // always precedes any result or error.
        onLoading.run();
        load(loader, onResult, onError, null);
    }

    public static void cancel(ListProvider<?> loader) {
        // A null loader or a null cancellation makes this a no-op.
        ListProvider.Cancellation cancellation = loader != null ? loader.getCancellation() : null;
        if (cancellation != null) {
            cancellation.cancel();
        }
    }
}
