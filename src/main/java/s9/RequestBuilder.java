package s9;

import unnamed.RequestManager;

/** Runs a typed request off the main thread and hands its answer or error to the listeners, on the main thread. */
public final class RequestBuilder<T, R extends TypedRequest<T>> {
    public interface ResponseListener<T, R> {
        void onResponse(T response, R request);
    }

    public interface ErrorListener {
        void onError(Exception e);
    }

    public ResponseListener<T, R> responseListener;
    public ErrorListener errorListener;
    /** Whether a failed request may be sent again (the caller's retry button does it). */
    public boolean retry;

    public RequestBuilder<T, R> setResponseListener(ResponseListener<T, R> listener) {
        this.responseListener = listener;
        return this;
    }

    public RequestBuilder<T, R> setErrorListener(ErrorListener listener) {
        this.errorListener = listener;
        return this;
    }

    public RequestBuilder<T, R> setRetry(boolean retry) {
        this.retry = retry;
        return this;
    }

    public void execute(R request) {
        RequestManager.load(request, (response, loader) -> responseListener.onResponse(response, request), errorListener::onError, null);
    }
}
