package unnamed;

/**
 * The callbacks of RequestManager.load: results and errors arrive on the main thread, a Processor
 * runs on the loading thread before the result is posted.
 */
public final class RequestCallbacks {

    public interface ViewBinder<T, L> {
        void onResult(T result, L loader);
    }

    public interface ErrorListener {
        void onError(Exception e);
    }

    public interface Processor<T, L> {
        T process(T result, L loader) throws Exception;
    }
}
