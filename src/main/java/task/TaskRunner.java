package task;

import unnamed.ListProvider;
import unnamed.RequestCallbacks;
import unnamed.RequestManager;

/**
 * Runs a task off the main thread (RequestManager); its result or error comes back on the main
 * thread to the listeners set before execute.
 */
public class TaskRunner<R, T extends ListProvider<R>> {
    public interface SuccessListener<R, T> {
        void onSuccess(R result, T task);
    }

    public interface ErrorListener extends RequestCallbacks.ErrorListener {
    }

    private SuccessListener<R, T> successListener;
    private ErrorListener errorListener;

    public TaskRunner<R, T> setSuccessListener(SuccessListener<R, T> listener) {
        successListener = listener;
        return this;
    }

    public TaskRunner<R, T> setErrorListener(ErrorListener listener) {
        errorListener = listener;
        return this;
    }

    public void execute(T task) {
        RequestManager.load(task, successListener != null ? successListener::onSuccess : null, errorListener, null);
    }
}
