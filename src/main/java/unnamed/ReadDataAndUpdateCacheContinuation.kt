package unnamed

/**
 * Reads the current state. A read failure is wrapped in [Failure] together with a version:
 * [defaultValue] when [invoke] is called with `false`, otherwise the one from the failure handler.
 */
class ReadDataAndUpdateCacheContinuation(
    private val cache: DataStoreImpl<Any>,
    private val defaultValue: Int
) {

    public suspend fun invoke(invoked: Boolean): Pair<Any, Boolean> {
        // The flag is returned unchanged as the second element, whether the read succeeded or
        // failed.
        return Pair(
            try {
                cache.readData(invoked)
            } catch (e: Throwable) {
                Failure(e, if (!invoked) {
                    defaultValue
                } else {
                    // Consulted only when the read failed and the flag is true.
                    cache.failureHandler().fallback()
                })
            },
            invoked)
    }
}
