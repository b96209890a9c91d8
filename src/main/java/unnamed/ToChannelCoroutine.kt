/*
 * Writes a buffered source into the owner's channel block by block, flushing after each, until the
 * source closes, the context goes inactive or the count turns negative. It then closes the source
 * and rethrows any failure.
 */
package unnamed

import java.io.Closeable

private suspend fun CoroutineScopeHolder.toChannel(
    source: BufferedSource,
    context: CoroutineContextElement,
    block: HttpRequestData,
) {
    val closeableSource: Closeable = source
    var thrownError: Throwable? = null
    try {
        val buffer = IntHolder()
        // Checked before each block, so a negative buffer value stops the loop before the next
        // write.
        while (
            source.isOpen() &&
            CursorCloser.isActive(context) &&
            buffer.value >= 0
        ) {
            writeBytes(owner, ChannelReadBlock(buffer, source, block, context))
            // Flushing per block lets the reader see each chunk at once.
            owner.flush()
        }
    } catch (error: Throwable) {
        // Held rather than thrown so the source is closed first.
        thrownError = error
    } finally {
        try {
            closeableSource.close()
        } catch (e: Throwable) {
            // A close failure is only reported on its own when the body itself succeeded
            val error = thrownError
            if (error == null) {
                thrownError = e
            } else {
                // The body's error stays the one thrown, with the close failure attached.
                error.addSuppressed(e)
            }
        }
    }

    // Thrown only after closing.
    thrownError?.let { error ->
        throw error
    }
}
