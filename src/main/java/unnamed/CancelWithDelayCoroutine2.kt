/*
 * After waiting the given time, cancels and clears the runner's job only if the block's active
 * count has dropped to zero or less.
 */
package unnamed

private suspend fun <T> LiveDataBlockRunner<T>.cancelWithDelay(timeInMs: Long) {
    delay(timeInMs)
    when {
        block.activeCount <= 0 -> {
            when (val runningJob = this.runningJob) {
                runningJob -> {
                    runningJob?.cancel(null)
                    this.runningJob = null
                }
            }
        }
    }
}
