package unnamed;

import java.util.concurrent.Semaphore;

public final class ReadyReleaser
{
    public final ResultCallback resultCallback;
    public final CallbackHolder resources;
    public final Semaphore semaphore;
    
    public ReadyReleaser(final ResultCallback resultCallback, final CallbackHolder resources, final Semaphore semaphore) {
        this.resultCallback = resultCallback;
        this.resources = resources;
        this.semaphore = semaphore;
    }
    
    /**
     * Sends Finished and frees resources before releasing the semaphore, so the blocked READY
     * branch resumes only after both are done.
     */
    public final void complete() {
        this.resultCallback.send(ReadyResult.Finished.instance);
        this.resources.release();
        this.semaphore.release();
    }
}
