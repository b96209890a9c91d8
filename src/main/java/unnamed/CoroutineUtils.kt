package unnamed

/**
 * Suspends until the coroutine is cancelled.
 */
suspend fun awaitCancellation(): Nothing = suspendCancellableCoroutine {}

suspend fun delay(duration: Long) {
    // Zero or negative durations return at once, without suspending or checking for cancellation.
    if (duration <= 0) return
    return suspendCancellableCoroutine<Unit> { cont ->
        // For Long.MAX_VALUE nothing is scheduled, so it only resumes on cancellation.
        if (duration < Long.MAX_VALUE) {
            // Only the Delay resumes cont; this block never resumes it itself.
            getDelay(cont.context).scheduleResumeAfterDelay(duration, cont)
        }
    }
}

/**
 * Uses the context's interceptor as [Delay] when it is one, otherwise [DefaultDelay].
 */
fun getDelay(cc: CoroutineContext): Delay = cc[ContinuationInterceptor] as? Delay ?: DefaultDelay
