package unnamed

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Serialises the writes of tracked events with the transformations, so that no event is stored
 * between a transformation's read and its marking of the events it handled.
 */
class EventBuffer {
    private val mutex = Mutex()

    suspend fun <T> withLock(block: suspend () -> T): T = mutex.withLock { block() }
}
