package unnamed

/**
 * Base view model that keeps closeables, optionally under a key, and closes all of them when it
 * is cleared.
 */
abstract class CloseableViewModel {
    private val closeables = CloseableMap()

    /**
     * Called at the end of [clearCloseables], after all closeables have been closed.
     */
    open fun onCleared() {
    }

    /**
     * Stores [closeable] under [key]. A closeable stored earlier under the same [key] is replaced
     * and then closed. If this view model is already cleared, [closeable] is closed at once.
     */
    fun setCloseable(key: String, closeable: AutoCloseable) {
        // Read outside the lock, so a clear running at the same time may not be seen here.
        if (closeables.isClosed) {
            // Already cleared: close the new closeable right away instead of storing it.
            CloseableMap.closeWithRuntimeException(closeable)
            return
        }
        var oldCloseable: AutoCloseable? = null
        // put returns the previous closeable, or null when the key was new.
        synchronized(closeables.lock) { oldCloseable = closeables.keyToCloseable.put(key, closeable) }
        // Closed after the lock is released, so its close() never runs while holding the lock.
        CloseableMap.closeWithRuntimeException(oldCloseable)
    }

    /**
     * Closes all stored closeables once and then invokes [onCleared].
     */
    fun clearCloseables() {
        if (!closeables.isClosed) {
            // Set before closing, so a later setCloseable closes its argument instead of storing
            // it.
            closeables.isClosed = true
            synchronized(closeables.lock) {
                for (closeable in closeables.keyToCloseable.values) {
                    CloseableMap.closeWithRuntimeException(closeable)
                }
                for (closeable in closeables.closeableSet) {
                    CloseableMap.closeWithRuntimeException(closeable)
                }
                // Keyed entries stay in the map, so getCloseable can still return them after they
                // are closed.
                closeables.closeableSet.clear()
            }
        }
        // Runs on every call, even when already cleared.
        onCleared()
    }

    /**
     * Returns the closeable stored under [key], or null if there is none.
     */
    fun <T : AutoCloseable> getCloseable(key: String): T? {
        synchronized(closeables.lock) {
            @Suppress("UNCHECKED_CAST")
            return closeables.keyToCloseable[key] as T?
        }
    }
}
