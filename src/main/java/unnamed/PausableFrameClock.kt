/*
 * Wraps another frame clock: while the latch is open, frame requests go straight to the upstream
 * clock. Otherwise the caller parks its continuation in the latch's awaiter list, under the latch
 * lock, and continues upstream once resumed.
 */
package unnamed

import androidx.compose.runtime.MonotonicFrameClock
import kotlinx.coroutines.suspendCancellableCoroutine

class PausableFrameClock(private val upstream: MonotonicFrameClock): MonotonicFrameClock {

    private val pauseState = Latch()


    override suspend fun <R> withFrameNanos(onFrame: (Long) -> R): R {
        val isOpen = synchronized(pauseState.lock) { pauseState.isOpen }

        // Wait until the latch is opened before forwarding the frame request
        if (!isOpen) {
            suspendCancellableCoroutine<Unit> { continuation ->
                synchronized(pauseState.lock) { pauseState.awaiters.add(continuation) }
                // Cancellation removes the parked continuation from the awaiters.
                continuation.invokeOnCancellation {
                    synchronized(pauseState.lock) { pauseState.awaiters.remove(continuation) }
                }
            }
        }

        return upstream.withFrameNanos(onFrame)
    }
}
