/*
 * Handles map layer readiness updates for an offscreen render. Each update first queues a
 * SemaphoreTask on the render thread and waits on the shared semaphore, then records the new state
 * and reports a ReadyResult through the result callback. Once StateCheck treats the state as
 * terminal, later updates return at once. READY installs a frame task, a ReadyReleaser listener
 * and a pending-frame count of one on the renderer, then blocks until the releaser frees its
 * semaphore. The other states release renderer resources or report not ready.
 */
package unnamed;

import io.ralmetra.mapscore.shared.map.LayerReadyState;
import io.ralmetra.mapscore.shared.map.MapReadyCallbackInterface;

import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicInteger;
import kotlin.NoWhenBranchMatchedException;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.Job;

public final class LayerReadyCallback extends MapReadyCallbackInterface
{
    public final CoroutineContext mapInterface;
    public final OffscreenMapRenderer resources;
    public final RenderResultCallback resultCallback;
    public final Semaphore readySemaphore;
    /**
     * Holds the last handled state and is null before the first update. Only stateDidUpdate writes
     * it.
     */
    public LayerReadyState currentState;
    
    public LayerReadyCallback(final CoroutineContext mapInterface, final OffscreenMapRenderer resources, final RenderResultCallback resultCallback, final Semaphore readySemaphore) {
        this.mapInterface = mapInterface;
        this.resources = resources;
        this.resultCallback = resultCallback;
        this.readySemaphore = readySemaphore;
    }
    
    @Override
    public final void stateDidUpdate(final LayerReadyState newState) throws InterruptedException {
        if (StateCheck.isTerminal(this.currentState)) {
            return;
        }
        // If the coroutine context holds a Job that is no longer active, resources are released
        // and ERROR is recorded, so every later update stops at the terminal check above.
        final Job jobHandle = this.mapInterface.get(Job.Key);
        if (jobHandle != null && !jobHandle.isActive()) {
            this.resources.release();
            this.currentState = LayerReadyState.ERROR;
            this.resultCallback.send(ReadyResult.Finished.instance);
            return;
        }
        // The acquire below blocks this thread until readySemaphore has a permit. When
        // renderThread is null, no task is queued and the wait depends on permits released
        // elsewhere.
        final SemaphoreTask frameCallback = new SemaphoreTask(2, this.readySemaphore);
        final GlRenderThread renderThread = this.resources.renderThread;
        if (renderThread != null) {
            renderThread.pendingTask = frameCallback;
        }
        this.readySemaphore.acquire();
        final LayerReadyState currentState = this.currentState;
        // The state is read again after the wait because it may have changed meanwhile. A repeated
        // state or one that arrives after a terminal state does nothing.
        if (currentState != newState && !StateCheck.isTerminal(currentState)) {
            this.currentState = newState;
            switch (newState) {
                default: {
                    throw new NoWhenBranchMatchedException();
                }
                case READY: {
                    // This semaphore is fair and starts with no permits, so the acquire at the end
                    // of this case holds the callback thread until ReadyReleaser.complete releases
                    // it.
                    final Semaphore readySemaphore = new Semaphore(0, true);
                    final Executor2 executor2 = new Executor2(319);
                    final ReadyReleaser releaser = new ReadyReleaser(this.resultCallback, this.resources, readySemaphore);
                    final OffscreenMapRenderer resources = this.resources;
                    resources.frameTask = executor2;
                    resources.frameListener = releaser;
                    resources.pendingFrames = new AtomicInteger(1);
                    readySemaphore.acquire();
                    break;
                }
                case NOT_READY: {
                    this.resultCallback.send(ReadyResult.NotReady.instance);
                    break;
                }
                case ERROR: {
                    this.resources.release();
                    this.resultCallback.send(ReadyResult.Finished.instance);
                    break;
                }
                case TIMEOUT_ERROR: {
                    this.resources.release();
                    this.resultCallback.send(ReadyResult.TimedOut.instance);
                    break;
                }
            }
        }
    }
}
