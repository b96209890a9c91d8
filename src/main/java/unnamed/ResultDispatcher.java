/*
 * Runs one image load task. It loads the task, passes the result through the owner's loader, and
 * posts a PendingResultTask to the main handler when a result callback is set. An exception,
 * including the one thrown for a missing loader, is posted to the main thread as a FailurePost.
 */
package unnamed;

import android.os.Handler;

public final class ResultDispatcher implements Runnable
{
    public final AsyncImageLoader owner;
    public final ListProvider task;
    
    public ResultDispatcher(final AsyncImageLoader owner, final ListProvider task) {
        this.owner = owner;
        this.task = task;
    }
    
    @Override
    public final void run() {
        final ListProvider task = this.task;
        final AsyncImageLoader owner = this.owner;
        final Handler mainHandler = owner.mainHandler;
        try {
            final Object loaded = task.load();
            final AsyncImageLoader.Loader loader = owner.loader;
            if (loader != null) {
                final Object loadFrom = loader.loadFrom(loaded, task);
                if (owner.resultCallback != null) {
                    mainHandler.post((Runnable)new PendingResultTask(owner, task, loadFrom));
                }
            }
            else {
                throw new IllegalStateException("ResultPostProcessor is required");
            }
        }
        catch (Exception ex) {
            // A failure is dropped only when the owner is cancelled and the exception is a
            // CancelException. Any other combination is still reported.
            if (!owner.cancelled || !(ex instanceof CancelException)) {
                mainHandler.post((Runnable)new FailurePost(owner, task, ex));
            }
        }
    }
}
