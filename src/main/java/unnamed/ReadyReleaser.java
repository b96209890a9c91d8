/*
 * Finishes a READY render by copying the renderer's frame to the result callback, reporting
 * Finished and releasing renderer resources.
 */
package unnamed;

import java.util.concurrent.Semaphore;

public final class ReadyReleaser
{
    public final RenderResultCallback resultCallback;
    public final OffscreenMapRenderer resources;
    public final Semaphore semaphore;
    
    public ReadyReleaser(final RenderResultCallback resultCallback, final OffscreenMapRenderer resources, final Semaphore semaphore) {
        this.resultCallback = resultCallback;
        this.resources = resources;
        this.semaphore = semaphore;
    }
    
    public final void complete() {
        this.resultCallback.frame = this.resources.frame;
        this.resultCallback.send(ReadyResult.Finished.instance);
        this.resources.release();
        // Released last, so the thread blocked in LayerReadyCallback resumes only after the result
        // is sent and the resources are freed.
        this.semaphore.release();
    }
}
