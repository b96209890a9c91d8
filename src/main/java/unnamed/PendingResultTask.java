/*
 * Delivers a stored result to an AsyncImageLoader when run. An empty result is reported as a
 * CancelException on the error callback, and a non-empty one goes to the result callback together
 * with its key.
 */
package unnamed;

public final class PendingResultTask implements Runnable {
    public final AsyncImageLoader host;
    public final ListProvider result;
    public final Object key;

    public PendingResultTask(final AsyncImageLoader host, final ListProvider result, final Object element2) {
        this.host = host;
        this.result = result;
        this.key = element2;
    }

    @Override
    public final void run() {
        final ListProvider result = this.result;
        final boolean b = ListProvider.Companion.isEmpty(result);
        final AsyncImageLoader host = this.host;
        if (b) {
            // When the host is already cancelled, an empty result is dropped without notifying
            // anyone.
            if (!host.cancelled) {
                host.errorCallback.onError(new CancelException());
            }
            return;
        }
        host.resultCallback.onResult(this.key, result);
    }
}
