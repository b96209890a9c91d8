/*
 * Runs block directly in the caller's coroutine and returns its result.
 */
package unnamed

internal suspend fun writeFileLock(block: suspend () -> Any?): Any? {
    return block()
}
