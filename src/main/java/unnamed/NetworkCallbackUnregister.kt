/*
 * Runs the given unregister function when invoked, which awaitClose does once the channel closes.
 */
package unnamed

/**
 * Unregisters network callback
 */
internal class NetworkCallbackUnregister(private val callback: () -> Unit) : () -> Unit {
    override fun invoke() {
        callback()
    }
}
