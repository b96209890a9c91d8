package unnamed;

/**
 * Runnable that reports a failed load to its AsyncImageLoader host on the main thread.
 */
public final class FailurePost implements Runnable {
    public final AsyncImageLoader host;
    public final ListProvider task;
    public final Exception error;

    public FailurePost(final AsyncImageLoader host, final ListProvider task, final Exception error) {
        this.host = host;
        this.task = task;
        this.error = error;
    }

    @Override
    public final void run() {
        host.errorCallback.onError(error);
    }
}
