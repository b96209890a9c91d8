package unnamed;

/**
 * Starts a loader on RequestManager; its result or error comes back on the main thread to the
 * listeners set before start.
 */
public class BaseLoader<T, L extends ListProvider<T>> {
    public RequestCallbacks.ViewBinder<T, ? super L> onSuccess;
    public RequestCallbacks.ErrorListener onError;

    public void start(L loader) {
        RequestManager.load(loader, onSuccess, onError, null);
    }
}
