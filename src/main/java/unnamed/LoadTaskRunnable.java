/*
 * Runs a task's continuation against a cancellation request and reports exactly one outcome to the
 * task's completion: canceled, an exception, or the result.
 */
package unnamed;

public final class LoadTaskRunnable implements Runnable {
    public final ContinuationTask task;
    public final CancellationCause request;

    public LoadTaskRunnable(ContinuationTask task, CancellationCause request) {
        this.task = task;
        this.request = request;
    }

    @Override
    public final void run() {
        CancellationCause request = this.request;
        TaskCompletion callback = this.task.completion;
        // Checked before running, so a request canceled earlier never invokes the continuation.
        if (request.isCanceled()) {
            callback.setCanceled();
            return;
        }
        Object result;
        try {
            result = this.task.continuation.then(request);
        } catch (TaskExecutionException ex) {
            // The wrapped cause is reported when it is an Exception, so callers see the underlying
            // failure; a null or non-Exception cause reports the wrapper itself.
            Throwable cause = ex.getCause();
            if (cause instanceof Exception) {
                callback.setException((Exception)ex.getCause());
            } else {
                callback.setException(ex);
            }
            return;
        } catch (Exception ex) {
            callback.setException(ex);
            return;
        }
        // Reached only when the continuation returned normally.
        callback.setResult(result);
    }
}
