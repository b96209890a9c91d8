/*
 * Waits for the next scroll delta while a child job keeps awaiting frames.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

private suspend fun CoroutineScope.busyReceive(
    eventChannel: Channel<MouseWheelScrollDelta>
): MouseWheelScrollDelta {
    val job = launch {
        busyJob()
    }
    return try {
        eventChannel.receive()
    } finally {
        job.cancel()
    }
}
