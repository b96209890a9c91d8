package unnamed

/**
 * Fails the handler's pending awaiter with a timeout exception once [interval] has elapsed.
 */
suspend fun timeoutJob(interval: Long, suspender: SuspendingPointerInputModifierNodeImpl.PointerEventHandlerCoroutine<*>) {
    // Total wait is interval, but at least 8 ms.
    delay(interval - 8)
    delay(8)
    suspender.pointerAwaiter?.resumeWith(Result.failure(PointerEventTimeoutCancellationException(interval)))
}
