/*
 * Calls sendHeaders on CacheControl.PRIVATE from a suspend function.
 */
package unnamed

private suspend fun ensureYearlyScope() {
    CacheControl.PRIVATE.sendHeaders()
}
