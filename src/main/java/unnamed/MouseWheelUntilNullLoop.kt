/*
 * Drains pending scroll deltas, passing each to pendingResult in order until nextDelta returns
 * null, and a first null does nothing.
 */
package unnamed

internal class MouseWheelUntilNullLoop(
    private val scrollingLogic: ScrollingLogic,
) {
    suspend fun untilNull(
        pendingResult: PendingResult,
    ) {
        do {
            val nextDelta = scrollingLogic.nextDelta()
            if (nextDelta != null) {
                pendingResult.invoke(nextDelta)
            }
        } while (nextDelta != null)
    }
}
